/*
 * Parsed answer for a paper's modules: the top level carries values shared by the whole attempt,
 * while each nested ListBean describes one module, so per-module progress exists only on the list
 * items.
 */
package com.dalrotia.learningpackage.beans;

import java.util.List;

/**
 * 试卷模块列表接口的返回: 记录id, 累计用时, 答题须知和各模块.
 */
public class NwnPagerModuleResponseBean {

    private String recordId;
    /**
     * consumetime is a primitive int, so a reply without it reads as 0 rather than null.
     */
    private int consumetime;
    private String content;
    /**
     * list stays null unless set, so readers need a null check as well as an empty check.
     */
    private List<ListBean> list;

    public String getRecordId() {
        return recordId;
    }

    public void setRecordId(String recordId) {
        this.recordId = recordId;
    }

    public int getConsumetime() {
        return consumetime;
    }

    public void setConsumetime(int consumetime) {
        this.consumetime = consumetime;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }


    /**
     * 一个模块: 名称, 题数, 已做题数和模块id.
     */
    public static class ListBean {
        private String name;
        /**
         * totalCount and doneCount are independent ints with nothing keeping doneCount within
         * totalCount; for example 12 done of 20 leaves 8 still to do.
         */
        private int totalCount;
        private int doneCount;
        /**
         * blockId identifies one module and is separate from the outer recordId.
         */
        private String blockId;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getTotalCount() {
            return totalCount;
        }

        public void setTotalCount(int totalCount) {
            this.totalCount = totalCount;
        }

        public int getDoneCount() {
            return doneCount;
        }

        public void setDoneCount(int doneCount) {
            this.doneCount = doneCount;
        }

        public String getBlockId() {
            return blockId;
        }

        public void setBlockId(String blockId) {
            this.blockId = blockId;
        }
    }
}
