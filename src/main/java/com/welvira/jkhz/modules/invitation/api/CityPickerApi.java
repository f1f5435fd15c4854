/*
 * Request object that, depending on the inherited mFlag, either fetches the city list or sends a
 * personal-info change built from three string fields.
 */
package com.welvira.jkhz.modules.invitation.api;

import com.welvira.jkhz.base.retrofit.api.BaseApi;
import com.welvira.jkhz.comm.HttpService;

import rx.Observable;

public class CityPickerApi extends BaseApi {

    private String company_locate;
    private String main_service_id;
    private String identity_Tag_Id;

    public String getCompany_locate() {
        return company_locate;
    }

    public void setCompany_locate(String company_locate) {
        this.company_locate = company_locate;
    }

    public String getMain_service_id() {
        return main_service_id;
    }

    public void setMain_service_id(String main_service_id) {
        this.main_service_id = main_service_id;
    }

    public String getIdentity_Tag_Id() {
        return identity_Tag_Id;
    }

    public void setIdentity_Tag_Id(String identity_Tag_Id) {
        this.identity_Tag_Id = identity_Tag_Id;
    }

    /**
     * Every instance is tagged with the method name "area".
     */
    public CityPickerApi() {
        setMethod("area");
    }

    @Override
    public Observable getObservable(HttpService methods) {
        // Only flag 1 sends company_locate, main_service_id and identity_Tag_Id; any other flag,
        // including 0, calls getCityList and ignores the fields.
        return 1 == mFlag ? methods.changePersonalInfoV(company_locate, main_service_id, identity_Tag_Id) : methods.getCityList();
    }

}
