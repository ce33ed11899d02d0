// Stand-in for Bugly's upgrade description (see Beta): the app only tests whether one is held.
package com.tencent.bugly.beta;

public class UpgradeInfo {
}
