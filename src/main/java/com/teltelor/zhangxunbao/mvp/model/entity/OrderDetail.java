/*
 * Holds the detailed view of one order as read from JSON by Gson, with nested objects for the
 * assigned worker and the company, plus lists of photos and maintenance entries. Every scalar
 * value is a string, including amounts, coupon values and statuses, so callers parse them where
 * numbers are needed. The nested classes are static and Serializable, so the whole object graph
 * can be serialized with the outer object. The getters only return fields, and any of them returns
 * null when the JSON lacks that key.
 */
package com.teltelor.zhangxunbao.mvp.model.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class OrderDetail implements Serializable {
    public String order_sn;
    public String order_status;
    public String confirm_status;
    public String jdcate_id;
    public String cat_name;
    public String brand_name;
    public String names;
    public String mobile;
    public String qu_address;
    public String address;
    public String ipcode_j;
    public String ipcode_w;
    public String how_oos;
    public String best_time;
    public String user_master_id;
    public String user_company_id;
    public String master_taking_time;
    public String order_cancel_reason;
    public String reference_price_url;
    /**
     * order_amount, amount, coupon_amount and integral arrive as strings; parse before doing any
     * arithmetic.
     */
    public String order_amount;
    public String amount;
    public String coupon_log_id;
    public String coupon_amount;
    public String integral;
    /**
     * Worker assigned to the order; null if the response has no work object.
     */
    public Work work;
    public Work_company work_company;
    /**
     * May be null rather than empty when the response has no photo_list key.
     */
    public List<Photo_list> photo_list;
    /**
     * The Java field name is the JSON key, so the list is read from maintenance_list, with
     * elements of type Weixiu.
     */
    public List<Weixiu> maintenance_list;

    public Work getWork() {
        return work;
    }

    public Work_company getWork_company() {
        return work_company;
    }

    public List<Photo_list> getPhoto_list() {
        return photo_list;
    }

    public List<Weixiu> getMaintenance_list() {
        return maintenance_list;
    }

    /**
     * Worker profile attached to the order; each field is read under its own name, and the getters
     * simply return it.
     */
    public static class Work implements Serializable {
        public String uid;
        public String work_id;
        public String user_name;
        public String mobile;
        public String avatar;
        public String star;
        public String qu_address;
        public String f_id;
        public String company_name;

        public String getUid() {
            return uid;
        }

        public String getWork_id() {
            return work_id;
        }

        public String getUser_name() {
            return user_name;
        }

        public String getMobile() {
            return mobile;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getStar() {
            return star;
        }

        public String getQu_address() {
            return qu_address;
        }

        public String getF_id() {
            return f_id;
        }

        public String getCompany_name() {
            return company_name;
        }
    }

    public static class Work_company implements Serializable {
        @SerializedName("mobile")
        public String mobileX;

        public String getMobileX() {
            return mobileX;
        }
    }

    /**
     * One photo entry, reduced to its img_original string.
     */
    public static class Photo_list implements Serializable {
        public String img_original;

        public String getImg_original() {
            return img_original;
        }
    }

    /**
     * Element of maintenance_list holding two strings, each read under its field name.
     */
    public static class Weixiu implements Serializable {
        public String weixiu;
        public String pirec;

        public String getWeixiu() {
            return weixiu;
        }

        public String getPirec() {
            return pirec;
        }
    }
}
