package com.teltelor.zhangxunbao.event;

/**
 * Posted with tag "service_maintainer" when a maintainer is picked for a booking: an engineer
 * fills userMasterId, a company userCompanyId; description is the text shown for the choice.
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
