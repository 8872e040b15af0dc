/*
 * Routes runtime-permission results for Home4Fragment by request code. Only a grant of code 1004
 * does anything, calling the fragment's pmsLocationSuccess to dial. Denials, rationale callbacks
 * and unknown codes are ignored, and needShowRationale answers false for every code.
 */
package com.lx.gongxuuser.fragment;

import com.zhy.m.permission.PermissionProxy;

public class Home4Fragment$$PermissionProxy implements PermissionProxy<Home4Fragment> {
  /**
   * Must equal the code Home4Fragment.callPhone passes to MPermissions.requestPermissions. Any
   * other value falls into the default branches, so the call would never start.
   */
  private static final int REQUEST_CALLPHONE = 1004;
  @Override
  public void denied(final Home4Fragment target, int requestCode) {
    switch (requestCode) {
      case REQUEST_CALLPHONE:
      break;
    default:
    break;
    }
  }

  @Override
  public void grant(final Home4Fragment target, int requestCode) {
    switch (requestCode) {
      case REQUEST_CALLPHONE:
      target.pmsLocationSuccess();
      break;
    default:
    break;
    }
  }

  @Override
  public boolean needShowRationale(int requestCode) {
    switch (requestCode) {
      case REQUEST_CALLPHONE:
      return false;
    default:
    return false;
    }
  }

  @Override
  public void rationale(final Home4Fragment target, int requestCode) {
    switch (requestCode) {
      case REQUEST_CALLPHONE:
      break;
    default:
    break;
    }
  }
}
