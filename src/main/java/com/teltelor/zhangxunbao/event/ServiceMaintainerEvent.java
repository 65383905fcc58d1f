package com.teltelor.zhangxunbao.event;

/**
 * Carries a maintainer's master id, company id and description as one event, stored in the order
 * the constructor receives them.
 */
public class ServiceMaintainerEvent {
    public String userMasterId;
    public String userCompanyId;
    public String description;

    public ServiceMaintainerEvent(String userMasterId, String userCompanyId, String description) {
        this.userMasterId = userMasterId;
        this.userCompanyId = userCompanyId;
        this.description = description;
    }
}
