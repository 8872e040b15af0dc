/*
 * Routes runtime-permission results for MyOrderDetailActivity: a grant for request code 1004, the
 * code its callPhone uses for CALL_PHONE, calls pmsLocationSuccess. Denial and rationale do
 * nothing, and needShowRationale always answers false.
 */
package com.lx.gongxuuser.activity;

public class MyOrderDetailActivity$$PermissionProxy implements com.zhy.m.permission.PermissionProxy<com.lx.gongxuuser.activity.MyOrderDetailActivity>{


    @Override
    public void grant(com.lx.gongxuuser.activity.MyOrderDetailActivity target, int requestCode) {
        if(requestCode == 1004){
            target.pmsLocationSuccess();
        }
    }

    @Override
    public void denied(com.lx.gongxuuser.activity.MyOrderDetailActivity target, int requestCode) {

    }

    @Override
    public void rationale(com.lx.gongxuuser.activity.MyOrderDetailActivity target, int requestCode) {

    }

    @Override
    public boolean needShowRationale(int requestCode) {
        return false;
    }
}
