package com.quaroren.maritime.entity.event

/**
 * code should be one of the RefreshCode values so listeners can tell which list to refresh.
 */
class RefreshEvent(val code: Int) {
    /**
     * Codes start at 2001 and must stay unique.
     */
    object RefreshCode {
        const val INFO_PUBLISH = 2001 // 信息发布成功
        const val ADD_ACCIDENT = 2002 // 添加事故
        const val ADD_NEW_SHIP = 2003 // 添加新船舶
        const val OPERATION_DANGEROUS_SOLID = 2004 // 危险品操作记录 --- 散装固体
        const val OPERATION_DANGEROUS_FLUID = 2005 // 危险品操作记录 --- 散装液体
        const val ADD_MAINTAIN_RECORD = 2006 // 船舶保养记录
        const val ADD_REFUEL_RECORD = 2007 // 添加加油记录
        const val CREW_VERIFY = 2008 // 船员认证通知
        const val PROCESS_VIOLATION = 2009 // 受理违规上报
        const val CHECK_REPORT = 2010 // 抽检报告提交
        const val FEEDBACK = 2011 // 反馈
    }
}
