/*
 * Declares the ad_exp_total_ecpm store, which is marked lazy. It holds a string-to-integer map of
 * ecpm values waiting to be reported and one integer running total. Each value is reached through
 * a getter and setter pair on a shared key.
 */
package app.prefs;

import java.util.Map;

import app.base.config.annotation.PrefConfig;
import app.base.config.annotation.PrefGet;
import app.base.config.annotation.PrefSet;

@PrefConfig(name = "ad_exp_total_ecpm",lazy = true)
public interface AdEcpmConfig {

    /**
     * 待上报ecpm
     */
    @PrefGet(name = "wait_report_ecpm")
    Map<String,Integer> getWaitReportEcpm();

    /**
     * Writes the same wait_report_ecpm key that getWaitReportEcpm reads, so the two names must
     * stay identical.
     */
    @PrefSet(name = "wait_report_ecpm")
    void setWaitReportEcpm(Map<String,Integer> map);

    /**
     * 用户总ecpm
     */
    @PrefGet(name = "exp_total_ecpm")
    int getExpTotalEcpm();

    @PrefSet(name = "exp_total_ecpm")
    void setExpTotalEcpm(int expTotalEcpm);
}
