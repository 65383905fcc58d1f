package com.teltelor.zhangxunbao.event;

import com.teltelor.zhangxunbao.mvp.model.entity.ServiceBrand;

/**
 * Posted with tag "service_brand" with the brand picked for a booking.
 */
public class ServiceBrandEvent {
    public ServiceBrand brand;

    public ServiceBrandEvent(ServiceBrand brand) {
        this.brand = brand;
    }
}
