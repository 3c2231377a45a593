/*
 * Holds one order's details as a plain serializable data object: recipient and delivery fields,
 * the goods bought, and shipping records for books. Every field is reached only through its
 * matching getter and setter, with no checks or conversion, so time, price and chapter count stay
 * strings exactly as set. Shipping has two levels. Each MainData in mail_data pairs one
 * ExpressData record with the books sent under it. The un_mail_book and all_mail_book arrays list
 * book entries outside any such record.
 */
package com.dalrotia.beans.youke;

import java.io.Serializable;
import java.util.List;

public class OrderDetailBean implements Serializable {
    /**
     * Fixed version number for Java serialization; changing it makes instances serialized earlier
     * fail to deserialize.
     */
    private static final long serialVersionUID = 4982021408176L;

    private String order_id;
    private String order_sn;
    private String create_time;
    /**
     * Status is kept as a raw int; no values are defined or checked here, so the meaning of each
     * code rests with whoever sets it.
     */
    private int order_status;
    private String receiver;
    private String phone;
    private String time_section;
    private String address;
    private String goods_id;
    private String goods_name;
    private String chapter_num;
    private String price;
    /**
     * Stays null until set, so a caller iterating shipments has to check for null rather than
     * expect an empty list.
     */
    private List<MainData> mail_data;
    /**
     * Both book arrays are stored and returned by reference, so editing an array obtained from a
     * getter changes this bean's state.
     */
    private String[] un_mail_book;
    private String[] all_mail_book;
    private int has_book;//是否包含实体书

    /**
     * A non-static inner class, so each instance needs an enclosing OrderDetailBean to be created
     * and keeps an implicit reference to it; serializing a MainData therefore also writes that
     * enclosing order.
     */
    public class MainData implements Serializable {
        private static final long serialVersionUID = 49820214081L;

        private ExpressData express_data;
        private String [] mail_book;

        public ExpressData getExpress_data() {
            return express_data;
        }

        public void setExpress_data(ExpressData express_data) {
            this.express_data = express_data;
        }

        public String[] getMail_book() {
            return mail_book;
        }

        public void setMail_book(String[] mail_book) {
            this.mail_book = mail_book;
        }
    }

    /**
     * Also a non-static inner class, tied to an enclosing order in the same way; it holds three
     * shipment strings and passes them through unchanged, with no parsing of the time.
     */
    public class ExpressData implements Serializable {
        private static final long serialVersionUID = 4982021408171L;

        private String logistics_compa;
        private String courier_number;
        private String delivery_time;

        public String getLogistics_compa() {
            return logistics_compa;
        }

        public void setLogistics_compa(String logistics_compa) {
            this.logistics_compa = logistics_compa;
        }

        public String getCourier_number() {
            return courier_number;
        }

        public void setCourier_number(String courier_number) {
            this.courier_number = courier_number;
        }

        public String getDelivery_time() {
            return delivery_time;
        }

        public void setDelivery_time(String delivery_time) {
            this.delivery_time = delivery_time;
        }
    }

    public String getOrder_id() {
        return order_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public String getOrder_sn() {
        return order_sn;
    }

    public void setOrder_sn(String order_sn) {
        this.order_sn = order_sn;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public int getOrder_status() {
        return order_status;
    }

    public void setOrder_status(int order_status) {
        this.order_status = order_status;
    }

    public String getReceiver() {
        return receiver;
    }

    public void setReceiver(String receiver) {
        this.receiver = receiver;
    }

    public String getGoods_id() {
        return goods_id;
    }

    public void setGoods_id(String goods_id) {
        this.goods_id = goods_id;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public void setGoods_name(String goods_name) {
        this.goods_name = goods_name;
    }

    public String getChapter_num() {
        return chapter_num;
    }

    public void setChapter_num(String chapter_num) {
        this.chapter_num = chapter_num;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getTime_section() {
        return time_section;
    }

    public void setTime_section(String time_section) {
        this.time_section = time_section;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public List<MainData> getMail_data() {
        return mail_data;
    }

    public void setMail_data(List<MainData> mail_data) {
        this.mail_data = mail_data;
    }

    public String[] getUn_mail_book() {
        return un_mail_book;
    }

    public void setUn_mail_book(String[] un_mail_book) {
        this.un_mail_book = un_mail_book;
    }

    public String[] getAll_mail_book() {
        return all_mail_book;
    }

    public void setAll_mail_book(String[] all_mail_book) {
        this.all_mail_book = all_mail_book;
    }

    public int getHas_book() {
        return has_book;
    }

    public void setHas_book(int has_book) {
        this.has_book = has_book;
    }
}
