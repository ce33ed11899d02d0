/*
 * Builds the fixed list of debug menu entries. Their order sets row order, and their ids drive
 * ConfigDialog's actions.
 */
package com.zl.erp.debug

/**
 *
 * @describe Debug 测试选项
 */
class TestConfig {
    private var mConfigs = ArrayList<TestSettingItem>()
    val configs: List<TestSettingItem>
        get() = mConfigs

    init {
        // Only this entry starts unchecked.
        mConfigs.add(TestSettingItem(1, "Pandaro状态切换 (打开/关闭)", false))
        mConfigs.add(TestSettingItem(6, "打开Chuck查看接口请求数据", true))
        mConfigs.add(TestSettingItem(2, "切换服务器", true))
        mConfigs.add(TestSettingItem(3, "切换账号", true))
        mConfigs.add(TestSettingItem(4, "内存信息", true))
        mConfigs.add(TestSettingItem(5, "杀掉进程", true))
        mConfigs.add(TestSettingItem(7, "打开url", true))
    }

}
