/*
 * Payload of the no-argument PortalApi.request: two lists of slides, each slide with a name,
 * picture and URL, and one coupon entry that holds only a picture.
 */
package com.teltelor.zhangxunbao.mvp.model.entity;

import java.io.Serializable;
import java.util.List;

public class Advertisement implements Serializable {
    public List<AdsHomeGgBean> ads_home_gg;
    public List<MIndexBean> m_index;
    public UserCouponBean user_coupon;

    public static class AdsHomeGgBean implements Serializable {
        public String slide_name;
        public String slide_pic;
        public String slide_url;
    }

    /**
     * Same fields as AdsHomeGgBean, kept as its own type.
     */
    public static class MIndexBean implements Serializable {
        public String slide_name;
        public String slide_pic;
        public String slide_url;
    }

    public static class UserCouponBean implements Serializable {
        public String slide_pic;
    }
}
