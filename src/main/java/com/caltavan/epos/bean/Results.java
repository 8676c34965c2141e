/*
 * Base response bean that extends HttpResult with a current system version and an upgrade flag,
 * both Strings.
 */
package com.caltavan.epos.bean;

import com.caltavan.epos.core.http.bean.HttpResult;

public class Results extends HttpResult {
    /**
     * These fields are public, so direct access bypasses the accessors.
     */
    public String curSysVersion;
    public String upgradeFlag;

    public String getCurSysVersion() {
        return curSysVersion;
    }

    public void setCurSysVersion(String curSysVersion) {
        this.curSysVersion = curSysVersion;
    }

    public String getUpgradeFlag() {
        return upgradeFlag;
    }

    public void setUpgradeFlag(String upgradeFlag) {
        this.upgradeFlag = upgradeFlag;
    }
}
