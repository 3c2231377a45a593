/*
 * Parcelable, recursive category node. Each node holds its id, name, type, how its next level is
 * shown, and a list of child nodes of the same class. The protected Parcel constructor reads
 * fields in the exact order writeToParcel writes them, and CREATOR rebuilds nested children
 * through that same constructor.
 */
package com.dalrotia.beans.oldexambean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 历年真题的分类节点(tab),next 表示下一级的展示方式:0 无下级,1 下拉菜单,2 tab
 */
public class ExamPaperBean implements Parcelable {
    private int id;
    private String name;
    private int type;
    private int next;
    private List<ExamPaperBean> children;

    public ExamPaperBean() {
    }

    /**
     * The read order must mirror writeToParcel: id, name, type, next, children. Reordering either
     * side shifts every later value.
     */
    protected ExamPaperBean(Parcel in) {
        id = in.readInt();
        name = in.readString();
        type = in.readInt();
        next = in.readInt();
        // Uses CREATOR for each child, so a tree of any depth is rebuilt recursively. A null list
        // written by writeTypedList reads back as null.
        children = in.createTypedArrayList(CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(name);
        dest.writeInt(type);
        dest.writeInt(next);
        dest.writeTypedList(children);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ExamPaperBean> CREATOR = new Creator<ExamPaperBean>() {
        @Override
        public ExamPaperBean createFromParcel(Parcel in) {
            return new ExamPaperBean(in);
        }

        @Override
        public ExamPaperBean[] newArray(int size) {
            return new ExamPaperBean[size];
        }
    };

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getNext() {
        return next;
    }

    public void setNext(int next) {
        this.next = next;
    }

    public List<ExamPaperBean> getChildren() {
        return children;
    }

    public void setChildren(List<ExamPaperBean> children) {
        this.children = children;
    }
}
