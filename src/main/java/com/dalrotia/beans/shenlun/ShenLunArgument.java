/*
 * Mutable holder of ids: record id, sub-id, paper id and orgin id as Strings, and orgin and
 * channel as ints. Each getter returns its field unchanged and each setter overwrites it with no
 * checks, so unset Strings read as null and unset ints as zero.
 */
package com.dalrotia.beans.shenlun;

public class ShenLunArgument {
    private String recordId;
    private int orgin;
    private int channel;
    private String orgin_id;
    private String paper_id;
    private String recordSubId;



    public String getRecordId() {
        return recordId;
    }

    public void setRecordId(String recordId) {
        this.recordId = recordId;
    }

    public int getOrgin() {
        return orgin;
    }

    public void setOrgin(int orgin) {
        this.orgin = orgin;
    }

    public int getChannel() {
        return channel;
    }

    public void setChannel(int channel) {
        this.channel = channel;
    }

    public String getOrgin_id() {
        return orgin_id;
    }

    public void setOrgin_id(String orgin_id) {
        this.orgin_id = orgin_id;
    }

    public String getPaper_id() {
        return paper_id;
    }

    public void setPaper_id(String paper_id) {
        this.paper_id = paper_id;
    }

    public String getRecordSubId() {
        return recordSubId;
    }

    public void setRecordSubId(String recordSubId) {
        this.recordSubId = recordSubId;
    }
}
