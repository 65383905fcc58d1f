package com.teltelor.zhangxunbao.event;

import com.teltelor.zhangxunbao.mvp.model.entity.ServiceBrand;

/**
 * Carries one chosen ServiceBrand, stored as given, as an event payload.
 */
public class ServiceBrandEvent {
    public ServiceBrand brand;

    public ServiceBrandEvent(ServiceBrand brand) {
        this.brand = brand;
    }
}
