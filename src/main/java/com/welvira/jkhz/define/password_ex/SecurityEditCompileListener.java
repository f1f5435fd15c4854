package com.welvira.jkhz.define.password_ex;

public interface SecurityEditCompileListener {

    /**
     * 密码输入完成回调
     * @param pass 密码
     */
    void onNumCompleted(String pass);

}
