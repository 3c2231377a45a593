/*
 * Shows a feedback panel where the user either picks a preset feedback type from a list or types
 * free text, then submits it through FeedbackPresenter. The type list loads lazily after a short
 * delay, and the empty and error views retry that load. Picking a type switches between list and
 * text modes and enables submit. A successful submit shows a dialog that a delayed handler message
 * dismisses, then notifies the close listener, as taps on the outside area or close icon also do.
 */
package com.pelvavex.live.biz.feedback.ui;

import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quanoto.base.base.BaseFragment;
import com.quanoto.base.util.CommonUtils;
import com.quanoto.base.util.ValidateUtils;
import com.quanoto.base.util.WeakHandler;
import com.pelvavex.live.R;
import com.pelvavex.live.adapter.SuggestTypeAdapter;
import com.pelvavex.live.bean.ZGLSuggestTypeBean;
import com.pelvavex.live.biz.feedback.FeedbackContract;
import com.pelvavex.live.biz.feedback.FeedbackPresenter;
import com.pelvavex.live.view.FeedbackSuccessDialog;
import com.pelvavex.live.view.ZGLLinearLayoutManagerWrapper;

import java.util.List;

public class ZGLFeedbackFragment extends BaseFragment implements View.OnClickListener, FeedbackContract.FeedbackView {

    RecyclerView recyclerView;
    EditText etContent;
    TextView tvSubmit;
    RelativeLayout outsideView;

    private SuggestTypeAdapter adapter;

    private FeedbackPresenter presenter;
    private FeedbackSuccessDialog loadingDialog;

    /**
     * Dismisses the success dialog when the delayed message 0 arrives; the null check covers a
     * message that arrives before any dialog was created.
     */
    private WeakHandler.OnReceiveMessageListener messageListener = new WeakHandler.OnReceiveMessageListener() {
        @Override
        public void handlerMessage(Message msg) {
            if(msg.what==0  && loadingDialog!=null){
                loadingDialog.dismiss();
            }
        }
    };
    /**
     * Delivers the delayed dismiss message to the listener above; its queue is cleared in
     * onDestroyView.
     */
    private WeakHandler.HandlerHolder handlerHolder = new WeakHandler.HandlerHolder(messageListener);

    @Override
    protected View isNeedEmpty() {
        return recyclerView;
    }

    @Override
    protected void initEmptyResource() {
        setEmptyRes("后台未配置数据",0);
        setEmtyClickListner(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.loadSuggestTypes(1);
            }
        });
        setErrorClickListner(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.loadSuggestTypes(1);
            }
        });
    }

    @Override
    protected int getContentViewId() {
        return R.layout.zgl_fragment_suggest;
    }

    @Override
    protected void init(View v) {
        recyclerView = (RecyclerView) v.findViewById(R.id.recycler_view);
        etContent = (EditText) v.findViewById(R.id.et_content);
        tvSubmit = (TextView) v.findViewById(R.id.tv_submit);
        outsideView = (RelativeLayout) v.findViewById(R.id.view_outside);

        // Submit starts disabled, and only the text watcher and the type selection callback enable
        // it.
        tvSubmit.setEnabled(false);

        tvSubmit.setOnClickListener(this);
        etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Enabled while the field holds at least one character; whitespace alone counts
                // here, though submit trims it and then refuses the empty result.
                tvSubmit.setEnabled(s!=null && !TextUtils.isEmpty(s.toString()) && s.toString().length()>0);
            }
        });
        outsideView.setOnClickListener(this);
        v.findViewById(R.id.iv_close).setOnClickListener(this);
        presenter = new FeedbackPresenter(getActivity());
        // Attaching the fragment as the view gives the presenter's callbacks their target.
        presenter.attachView(this);

        initList();
    }

    @Override
    protected boolean setLoadAlways() {
        return false;
    }

    @Override
    protected void lazyLoad() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                //请求数据
                presenter.loadSuggestTypes(1);
            }
        },400);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops any pending dismiss message so the listener does not run after the view is
        // destroyed.
        if(handlerHolder!=null){
            handlerHolder.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Taps on the outside area and the close icon both go to the close listener if one is set;
        // any other id is checked only for submit.
        if (id != R.id.view_outside && id != R.id.iv_close) {
            if (id == R.id.tv_submit) {
                submit();
            }
        } else if(closeListener!=null){
            closeListener.onClose();
        }
    }

    private void initList() {
        LinearLayoutManager manager = new ZGLLinearLayoutManagerWrapper(getActivity());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        adapter = new SuggestTypeAdapter(getActivity());
        recyclerView.setAdapter(adapter);
        adapter.setListener(new SuggestTypeAdapter.OnSuggestTypeListener() {
            @Override
            public void onTypeSelected(boolean isInputType) {
                // Choosing the free-text type swaps the list for the text box and enables submit
                // only if trimmed text is already there; any other type can be submitted at once.
                if(isInputType){
                    showInputMode();
                    tvSubmit.setEnabled(!TextUtils.isEmpty(etContent.getText().toString().trim()));
                }else {
                    //恢复可点击状态
                    tvSubmit.setEnabled(true);
                }
            }
        });
    }

    private void showInputMode() {
        recyclerView.setVisibility(View.GONE);
        etContent.setVisibility(View.VISIBLE);
    }

    public void showList() {
        recyclerView.setVisibility(View.VISIBLE);
        etContent.setVisibility(View.GONE);
    }

    /**
     * True once showInputMode has run and until showList is called.
     */
    public boolean isInputShowing() {
        return etContent.getVisibility()==View.VISIBLE;
    }

    public void hideOutsideView(){
        outsideView.setVisibility(View.INVISIBLE);
    }

    /**
     * Takes the content from the text box in input mode, or from the selected type otherwise; if
     * the selected type is the free-text one, this call only switches to input mode. For example,
     * a selected preset named X sends X as both the content and the type, while in input mode the
     * typed text is the content and the selected item's name is the type.
     */
    private void submit() {
        if(!CommonUtils.isNetConnected(getActivity())){
            CommonUtils.showToast(getActivity(), R.string.net_off);
            return;
        }
        String content;
        if(etContent.getVisibility()== View.VISIBLE){
            content = etContent.getText().toString().trim();
            if(ValidateUtils.isEmpty(content)){
                CommonUtils.showToast(getActivity(),"请输入吐槽内容");
                return;
            }
        }else {
            if(adapter.getSelectedIndex()==-1){
                CommonUtils.showToast(getActivity(),"请选择反馈类型");
                return;
            }else {
                if(adapter.getItem(adapter.getSelectedIndex()).isInputMode()){
                    showInputMode();
                    return;
                }else {
                    //直接把类型名称作为输入内容
                    content = adapter.getItem(adapter.getSelectedIndex()).name;
                }
            }
        }
        presenter.submitFeedback(content, String.valueOf(adapter.getItem(adapter.getSelectedIndex()).name));
    }

    @Override
    public void onSubmitSuccess() {
        // A new dialog is created on each success; message 0, sent below, dismisses the one stored
        // in loadingDialog after 2000 ms.
        loadingDialog = FeedbackSuccessDialog.create(getContext());
        loadingDialog.show();
        handlerHolder.sendEmptyMessageDelayed(0,2000);
        if(closeListener!=null){
            closeListener.onClose();
        }
    }

    @Override
    public void onRequestNetOff() {
        showNoNetView();
    }

    @Override
    public void onRequestStart() {
        getHolder().showLoading();
    }

    @Override
    public void showSuggestTypes(List<ZGLSuggestTypeBean> list) {
        // An empty list shows the empty view, whose click retries the load; otherwise the items
        // are appended to the adapter.
        if(ValidateUtils.isEmpty(list)){
            showEmptyView();
        }else {
            showNormalContent();
            adapter.addAll(list);
        }
    }

    @Override
    public void onRequestComplete() {
        getHolder().dismissLoading();
    }

    @Override
    public void onRequestError(int code, String msg) {
        // The code and message are ignored: the error view gets fixed text, and a click on it
        // retries the load.
        setErrorRes("请求异常",0);
        showErrorView();
    }

    public interface OnCloseListener{
        void onClose();
    }

    /**
     * Set by the host; while null, close taps and a successful submit close nothing.
     */
    private OnCloseListener closeListener;

    public void setCloseListener(OnCloseListener listener){
        this.closeListener =listener;
    }
}
