/*
 * Shows the files of a live session, each row with a type icon, name and size, and keeps the list
 * in step with single-file updates. updateFile adds, replaces or removes one bean depending on
 * whether its id is already listed and whether the bean reports itself public. The caller's
 * OnEmptyListener is told when such a removal leaves the list empty.
 */
package com.pelvavex.live.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.quanoto.base.adapter.BaseRecyclerViewAdapter;
import com.quanoto.base.adapter.RecyclerViewHolderUtil;
import com.pelvavex.live.R;
import com.pelvavex.live.bean.ZGLLiveFileBean;

public class LiveFileAdapter extends BaseRecyclerViewAdapter<ZGLLiveFileBean> {

    public LiveFileAdapter(Context context) {
        super(context);
    }

    @Override
    public int onCreateViewLayoutID(int position) {
        return R.layout.zgl_item_live_file;
    }

    @Override
    public void bindItemViewHolder(RecyclerViewHolderUtil holder, int position) {
        TextView tv_name = holder.getTextView(R.id.tv_title);
        TextView tv_size = holder.getTextView(R.id.tv_size);
        ImageView iv_type = (ImageView) holder.get(R.id.iv_type);
        ZGLLiveFileBean item = getItem(position);
        iv_type.setImageResource(item.getTypeImageResource());
        tv_name.setText(item.name);
        tv_size.setText(item.files_size);
    }

    /**
     * A null bean is ignored. On an empty list only a public bean is added. Otherwise the list is
     * scanned by id: an unlisted id is added whether public or not, a listed non-public bean is
     * removed, and a listed public bean replaces the old entry in place.
     */
    public void updateFile(ZGLLiveFileBean bean, OnEmptyListener listener) {
        if (bean == null)
            return;
        if (getItemCount() == 0) {
            if (bean.isPublic())
                add(bean);
        } else {
            int position = -1;
            for (int i = 0; i < getList().size(); i++) {
                // The loop does not break, so with duplicate ids the last match wins; bean.id must
                // be non-null or equals throws NullPointerException.
                if (bean.id.equals(getList().get(i).id)) {
                    position = i;
                }
            }
            if (position == -1) {
                add(bean);
            } else {
                if (!bean.isPublic()) {
                    remove(bean);
                    // onEmpty fires only when this removal leaves zero items, never when the list
                    // was already empty.
                    if (getItemCount() == 0) {
                        if (listener != null)
                            listener.onEmpty();
                    }
                } else {
                    getList().set(position, bean);
                    notifyDataSetChanged();
                }
            }
        }
    }

    public interface OnEmptyListener{
        void onEmpty();
    }
}
