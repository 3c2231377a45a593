package com.pelvavex.live.bean;

import com.google.gson.annotations.SerializedName;
import com.pelvavex.live.R;

import java.io.Serializable;
import java.util.List;

/**
 * Serializable, so every field type added here must stay serializable too.
 */
public class ZGLLiveFileBean implements Serializable {


    /**
     * id : 73
     * room_uuid : 58b1ec77bcf311e89daa00163e0015f7
     * room_id : 9291218
     * type : ppt
     * name : 14反比例函数应用
     * doc_type : 1
     * path : http://files.example/
     * time : 1554207037870000
     * img : ["Fo7XkAjsPw1-otDKskxik7nDB4Tq","FnQIyj4-0iFNwDKKrR7Bk8T3_Q2W","Fu6bCsiVAwjBSZJIJAD87zILawzY","FrPAiCaduQKoPLU8I5_6-bkVesf8","FvVxylLrGENAsmd5c3aAd6QZXs4i","FkA7jcnfyUj5D7c-z6yHipuf9DkK","FsOvDU_BH6yGo81hwKoVHoUrbgLE","FrTtZzFglOS-jHVeD7MQZzH2W5pa"]
     * private : 0  公开 0 不公开 1
     * files_size: "2.16MB",
     * hash:xx
     * is_courseware:1-课件/background -背景图片
     * link:http://  ppt, word类型的在线地址
     */

    public String id;
    public String room_uuid;
    public String room_id;
    public String type;
    public String name;
    /**
     * 1 pdf 2 doc(xlsx , docx, txt, ppt) 3 excel 4 ppt
     */
    public int doc_type;
    public String path;
    public String time;
    /**
     * private is a Java keyword, so the JSON key is mapped onto privateX.
     */
    @SerializedName("private")
    public int privateX;
    public String nickname;
    public String files_size;
    public String hash;
    public int is_courseware;   // 1 课件  2 背景图
    public String link;
    public List<String> img;
    /**
     * Only 0 means public; any other value counts as not public.
     */
    public boolean isPublic() {
        return privateX == 0;
    }

    /**
     * Maps doc_type to its file type icon; unknown types fall back to the pdf icon.
     */
    public int getTypeImageResource() {
        int fileTypeImage = R.mipmap.zgl_ic_file_type_pdf;
        switch (doc_type) {
            case 1:
                fileTypeImage = R.mipmap.zgl_ic_file_type_pdf;
                break;
            case 2:
                fileTypeImage = R.mipmap.zgl_ic_file_type_doc;
                break;
            case 3:
                fileTypeImage = R.mipmap.zgl_ic_file_type_excel;
                break;
            case 4:
                fileTypeImage = R.mipmap.zgl_ic_file_type_ppt;
                break;
        }
        return fileTypeImage;
    }

    /**
     * Equality by id only; the other bean's id must be non-null.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj instanceof ZGLLiveFileBean) {
           return  ((ZGLLiveFileBean) obj).id.equals(this.id);
        }
        return false;
    }
}
