/*
 * Shows the lesson catalogue of a course by fetching it as JSON and turning it into a two-level
 * expandable list. initData picks the live or public endpoint from the "class_type" argument and
 * passes the call to getClassData. On success, parseData builds one first-level item per course.
 * It groups runs of entries that share a catalogId into second-level items, gives each group a
 * title made from its level names, and hands the list to ClassMenuAdapter. Empty or failed
 * responses install an error view whose retry button repeats the request.
 */
package com.dalrotia.view.fragment.youke;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import butterknife.BindView;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.dalrotia.adapters.youke.ClassMenuAdapter;
import com.dalrotia.architecture.utils.JsonTool;
import com.dalrotia.base.BaseFragment;
import com.dalrotia.beans.youke.ClassMenuFirstItemBean;
import com.dalrotia.beans.youke.ClassMenuSecondItemBean;
import com.dalrotia.beans.youke.CourseDataBean;
import com.dalrotia.beans.youke.LevelsBean;
import com.dalrotia.http.callback.SimpleCallBackA;
import com.dalrotia.questions.R;
import com.dalrotia.utils.UIUtils;
import com.dalrotia.view.widget.emptyview.EmptyViewConfig;
import com.dalrotia.view.widget.emptyview.ViewErrorView;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import retrofit2.Call;

/**
 * @Description:直播课详情课程目录
 */
public class ClassDetailCatalogFragment extends BaseFragment {

    @BindView(R.id.rv_class_menu)
    RecyclerView rvClassMenu;
    /**
     * Flat list of first-level items shared with the adapter from initView onward; parseData
     * appends to it and then passes the same list to setNewData.
     */
    private LinkedList<MultiItemEntity> classMenuItemList = new LinkedList<MultiItemEntity>();
    private ClassMenuAdapter classMenuAdapter;
    private String classType;
    private String goodsId;
    /**
     * The last request built for this fragment; it is rebuilt before every send because a Retrofit
     * Call instance can be executed only once.
     */
    private Call<String> classCategoryMenu = null;
    /**
     * Separator placed between level names in a group title; it is read once from string resources
     * and is also used to find and cut the trailing copy.
     */
    String arrow=UIUtils.getString(R.string.main_page_adsorb_right);
    @Override
    protected int getLayout() {
        return R.layout.fragment_class_detail_catalog;
    }

    @Override
    protected void initView() {
        rvClassMenu.setLayoutManager(new LinearLayoutManager(mContext));
        classMenuAdapter = new ClassMenuAdapter(classMenuItemList);
        rvClassMenu.setAdapter(classMenuAdapter);
    }

    @Override
    protected void initData() {
        Bundle arguments=getArguments();
        goodsId = arguments.getString("goods_id");
        classType = arguments.getString("class_type");
        // "live_type" and "public_type" choose between the live and the public catalogue
        // endpoints; both are keyed by the "goods_id" argument.
        if ("live_type".equals(classType)) {
            classCategoryMenu = getYouKeApi().getClassCategoryMenu(goodsId);
        } else if ("public_type".equals(classType)) {
            classCategoryMenu = getYouKeApi().getPublicClassCategoryMenu(goodsId);
        }
        getClassData(classCategoryMenu);
    }

    @Override
    protected void initListener() {

    }

    /**
     * 获取课程菜单数据
     */
    private void getClassData(Call<String> classCategoryMenu) {
        callEnqueue(classCategoryMenu, new SimpleCallBackA() {
            @Override
            public void onSuccess(Call<String> call, int msgCode,String message, String data) {
                // A successful reply with no body is treated like a failure and shows the error
                // view with code 3 instead of parsing.
                if (!TextUtils.isEmpty(data)) {
                    parseData(data);
                } else {
                    showErrorView(3);
                }
            }

            @Override
            public void onFailed(int errorCode, String errorMsg) {
                super.onFailed(errorCode, errorMsg);
                showErrorView(errorCode);
            }


        });
    }

    /**
     * 解析课程目录数据
     * @param data
     */
    private void parseData(String data) {
        // The TypeToken keeps the nested generic type, so Gson can rebuild the list of lists of
        // CourseDataBean that the server sends.
        Type type = new TypeToken<List<List<CourseDataBean>>>() {
        }.getType();
        List<List<CourseDataBean>> beanOnes = (List<List<CourseDataBean>>) JsonTool.Gson2Type(data, type);
        int listSize = beanOnes.size();
        // With an empty outer list, nothing is added and the adapter is not refreshed, so it keeps
        // whatever it showed before.
        if (listSize == 0){
            return;
        }
        List<CourseDataBean> tempList=new ArrayList<>();
        for (int i = 0; i < listSize; i++) {
            List<CourseDataBean> courseDataBeans = beanOnes.get(i);
            int beanSize = courseDataBeans.size();
            if (beanSize > 0) {
                // Each non-empty inner list becomes one first-level item, named and identified by
                // its first entry; empty inner lists add nothing.
                ClassMenuFirstItemBean classMenuFirstItemBean = new ClassMenuFirstItemBean();
                CourseDataBean courseDataBeanB = courseDataBeans.get(0);
                String courseName = courseDataBeanB.getCourseName();
                String courseId = courseDataBeanB.getCourseId();
                classMenuFirstItemBean.setCourseName(courseName);
                classMenuFirstItemBean.setCourseId(courseId);
                classMenuItemList.add(classMenuFirstItemBean);
                // Tracks the catalogId of the previous entry. For ids A, A, B: j=0 and j=1 collect
                // [A0, A1]; at j=2 the id changes, so that pair is flushed as one group, then B is
                // collected and flushed as the last entry.
                String cateLogId="";
                for (int j = 0; j < beanSize; j++) {
                    CourseDataBean courseDataBeanA = courseDataBeans.get(j);
                    String currentCatalogId=courseDataBeanA.getCatalogId();
                    //判断是否是同一个catalogId，进行数据同组处理
                    if (j!=0&&!cateLogId.equals(currentCatalogId)){
                        clearData(tempList,classMenuFirstItemBean);
                    }
                    tempList.add(courseDataBeanA);
                    cateLogId=currentCatalogId;
                    //最后一个
                    if (j==beanSize-1&&tempList.size()>0){
                        // Flushes the final run, which no later id change would trigger.
                        clearData(tempList,classMenuFirstItemBean);
                    }
                }
            }
        }
        classMenuAdapter.setNewData(classMenuItemList);
        // Opens the first course without animation, so its lessons are visible when the list first
        // appears.
        classMenuAdapter.expand(0,false);
    }

    /**
     * 将同组数据加入列表后清空
     * @param tempList
     * @param classMenuFirstItemBean
     */
    private void clearData(List<CourseDataBean> tempList,ClassMenuFirstItemBean classMenuFirstItemBean){
        // Builds the group title from the levels of the group's first entry only. Names "Unit 1"
        // and "Lesson 2" give "Unit 1", arrow, "Lesson 2", arrow, and the lastIndexOf cut removes
        // the trailing arrow.
        StringBuilder stringBuilder = new StringBuilder();
        if (tempList.size()>0){
            CourseDataBean courseDataBean = tempList.get(0);
            List<LevelsBean> levelsBeanList = courseDataBean.getLevels();
            for (LevelsBean levelsBean : levelsBeanList) {
                stringBuilder.append(levelsBean.getName());
                stringBuilder.append(arrow);
            }
            String levelString=stringBuilder.toString();
            int lastPosition=levelString.lastIndexOf(arrow);
            if (lastPosition!=-1){
                levelString=levelString.substring(0,lastPosition);
            }
            addToDataList(levelString, tempList, classMenuFirstItemBean);
            // tempList is reused for every group and every course, so it must be emptied after
            // each flush or entries would leak into the next group.
            tempList.clear();
        }
    }


    /**
     *  相同catalogId数据同组操作
     * @param levelString
     * @param tempList
     * @param classMenuFirstItemBean
     */
    private void addToDataList(String levelString,List<CourseDataBean> tempList,ClassMenuFirstItemBean classMenuFirstItemBean){
        int dataSize=tempList.size();
        // Only the first entry of a group is marked to show the title, and only when the levels
        // yielded text; a group with no level names gets no title row.
        if (dataSize>0&&!TextUtils.isEmpty(levelString)) {
            //只给第一组的数据添加标志，用来区分显示
            CourseDataBean courseDataBean = tempList.get(0);
            courseDataBean.setLevelName(levelString);
            courseDataBean.setShowLevelTitle(true);
        }
        // Every entry of the group, including the titled one, becomes a second-level child of the
        // current course.
        for (int i = 0; i < dataSize; i++) {
            CourseDataBean courseDataBean = tempList.get(i);
            ClassMenuSecondItemBean secondItemBean = new ClassMenuSecondItemBean();
            secondItemBean.setCourseDataBean(courseDataBean);
            classMenuFirstItemBean.addSubItem(secondItemBean);
        }
    }

    /**
     * 直播课数据加载异常页面
     * @param errorCode
     */
    private void showErrorView(int errorCode) {
        // The error view is set as the adapter's empty view, so it shows only while the list has
        // no items.
        ViewErrorView viewErrorView = new ViewErrorView(mContext);
        EmptyViewConfig.Builder emptyViewConfig = new EmptyViewConfig.Builder()
                .setErrorCode(errorCode)
                .setShowImageId(R.mipmap.icon_error_no_course)
                .setEmptyString(R.string.no_menu)
                .setRetryClickListener(v->{
                    // Retry builds a fresh call with the same type and goods id, because the
                    // earlier call has already run.
                    if ("live_type".equals(classType)) {
                        classCategoryMenu = getYouKeApi().getClassCategoryMenu(goodsId);
                    } else if ("public_type".equals(classType)) {
                        classCategoryMenu = getYouKeApi().getPublicClassCategoryMenu(goodsId);
                    }
                    getClassData(classCategoryMenu);
                });
        viewErrorView.setConfig(emptyViewConfig.build());
        classMenuAdapter.setEmptyView(viewErrorView);
    }

}
