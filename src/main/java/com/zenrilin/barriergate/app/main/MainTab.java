/*
 * Maps each numeric home-menu id sent by the server to a fixed tab constant with a display title.
 * Lookup goes through valueOf(int), which scans the constants in declaration order.
 */
package com.zenrilin.barriergate.app.main;

/**
 * 首页功能，id 为服务器菜单的 indexUrl
 */
public enum MainTab {
    EntranceListActivity("开出门条", 1),
    LiftListActivity("道闸抬杆", 2),
    DepositSearchActivity("新车定金", 3),
    CardCanel("卡券核销", 4),
    OrderListActivity("现场工单", 5),
    /**
     * 没有对应页面，打开开发中页面
     */
    BookPackage("预约套餐", 6),
    ReceptionListActivity("待接车辆", 7),
    Workorder("我的工单", 8),
    CustomerListActivity("潜客管理", 9),
    AssessListActivity("车辆评估", 10),
    Insurance("保费评估", 11),
    /**
     * 没有对应页面，打开开发中页面
     */
    WashManage("洗车管理", 12),
    MealTicket("发放餐券", 13),
    WashAuth("洗车授权", 14),
    WashCheck("洗车核销", 15),
    BarrierCheck("识别出场", 16),
    BookIdIn("入场预约验车识别", 19),
    BookIdOut("出场预约验车识别", 20),
    ApproveCar("店内验车预约审批单", 21),
    ApproveCarCenter("验车中心预约审批单", 22),
    ShoppingMallGoodsActivity("商品商城", 23),
    IdentifyApproach("识别进场", 24),
    BusinessCollection("业务收款", 25),
    ConfirmEntrance("确认出门条", 26),
    /**
     * Has the same title as DepositSearchActivity, so only the id tells the two apart and the
     * title cannot serve as a key.
     */
    NewCarDeposit("新车定金", 27),
    AfterSalesWorkOrder("售后工单", 28),
    InsurncePremium("保险保费", 29),
    BoutiqueSales("精品销售", 30);

    private int id;
    private String value;

    /**
     * Takes the title first and the id second, the reverse of the field order.
     */
    MainTab(String value, int id) {
        this.id = id;
        this.value = value;
    }

    /**
     * 按 id 查找，未知 id 返回 null
     */
    public static MainTab valueOf(int id) {
        // A linear scan over the 28 constants; ids 17 and 18 have no constant, so like any other
        // unknown id they reach the null return. This int overload sits beside the enum's built-in
        // valueOf(String) without clashing.
        for (MainTab tab : values()) {
            if (tab.id == id) {
                return tab;
            }
        }
        return null;
    }

    public int id() {
        return id;
    }

    public String value() {
        return value;
    }
}
