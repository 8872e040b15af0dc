/*
 * Holds the string names of server operations, one public static final String per operation, most
 * labelled by the comment above them. In most fields the value equals the field name, but several
 * differ. checkPhone holds "phoneRegister" and sendPhoneCode holds "getValidateCode".
 * myCouponList, myOrderDemandList, withdrawalMemberList, memberMoneyList and myMemberList hold
 * all-lowercase values such as "mycouponlist". Searching the code for a value will therefore not
 * always find the matching field name, and the reverse also holds. There are no methods or state
 * here; callers only read the constants.
 */
package com.lx.gongxuuser.net;

/**
 * Every field is a compile-time constant String, so javac copies each value into the classes that
 * read it. Changing a value here means recompiling those callers as well, or they keep the old
 * string.
 */
public class NetCuiMethod {
    /*设置支付密码*/
    public static final String addpaypassword="addpaypassword";

    /*帮助中心*/
    public static final String gethelplist="gethelplist";

    /*意见反馈*/
    public static final String addfeedback="addfeedback";

    /*手机注册*/
    public static final String userRegister="userRegister";
    /*忘记密码*/
    public static final String forgetPwd="forgetPwd";
    /*用户登陆*/
    public static final String userLogin="userLogin";
    /*第三方登录*/
    public static final String threeLogin="threeLogin";
    /*更新密码*/
    public static final String updatePassword="updatePassword";
    /*退出登陆*/
    public static final String outlogin="outlogin";
    //手机号登录
    public static final String userphoneLogin="userphoneLogin";
    /*已注册验证*/
    public static final String checkPhone="phoneRegister";
    /*发送验证码*/
    public static final String sendPhoneCode="getValidateCode";
    //用户信息(个人中心)
    public static final String userinfo="userinfo";
    /*查询热门工种列表*/
    public static final String searchhotList="searchhotList";
    /*首页*/
    public static final String homepage="homepage";
    /*版本更新*/
    public static final String versionupdate="versionupdate";

    /*首页跑马灯*/
    public static final String userhorseracelampList="userhorseracelampList";

    /*查询工种所有列表*/
    public static final String getindustrysList="getindustrysList";
    /*查询工种列表*/
    public static final String industrysservicesto="industrysservicesto";
    /*根据工种查询服务*/
    public static final String industrysservicestodetail="industrysservicestodetail";

    /*收藏服务列表*/
    public static final String myservicestocolllist="myservicestocolllist";
    /*服务收藏*/
    public static final String servicestocoll="servicestocoll";

    /*展示文章ABOUT*/
    public static final String gettext="gettext";
    /*展示走马灯图片*/
    public static final String getimages="getimages";
    /*展示站点列表*/
    public static final String getcityList="getcityList";
    /*展示通知列表*/
    public static final String noticeslist="noticeslist";
    /*删除消息列表*/
    public static final String deletenotices="deletenotices";

    /*活动列表*/
    public static final String informationsList="informationsList";
    /*查询活动类型列表*/
    public static final String informationsTypeList="informationsTypeList";
    /*查活动详情*/
    public static final String informationsdetail="informationsdetail";

    /*获取用户地址*/
    public static final String myAddressList="myAddressList";
    /*获取用户地址详情*/
    public static final String myAddressdetail="myAddressdetail";
    /*添加用户地址*/
    public static final String addAddress="addAddress";
    /*修改用户信息*/
    public static final String edituserInfo="edituserInfo";
    /*修改支付密码*/
    public static final String updatepaypassword="updatepaypassword";

    /**
     * Unlike its neighbours, this constant has no label. Its value is the same string as its name
     * and sits among the address operations for list, detail and add.
     */
    public static final String deleteAddress="deleteAddress";
    //公告
    public static final String announcementList="announcementList";

    //删除收藏
    public static final String deletemyservicestocoll="deletemyservicestocoll";

    //获取我的优惠券
    public static final String myCouponList="mycouponlist";


    //客服电话
    public static final String getcustomers="getcustomers";

    /*提交维修订单*/
    public static final String addorderreform="addorderreform";

    /*获取我的历史维修工列表*/
    public static final String myhistoryengineerlist="myhistoryengineerlist";

    /*获取我的维修工列表*/
    public static final String myengineerlist="myengineerlist";

    /*删除维修工*/
    public static final String deletemember="deletemember";


    /*申请提现*/
    public static final String addwithdrawalmember="addwithdrawalmember";

    //余额支付
    public static final String balancepay="balancepay";
    //微信支付
    public static final String weixinpay="weixinpay";
    //支付宝支付
    public static final String zhifubaopay="zhifubaopay";
    //我的维修单列表
    public static final String myorderreformlist="myorderreformlist";
    //我的维修单详情
    public static final String myorderreformdetail="myorderreformdetail";


    //提交个人订单
    public static final String addorderdemand="addorderdemand";
    //订单优惠券
    public static final String orderdemandcoupon="orderdemandcoupon";
    //申请发票
    public static final String orderdemandinvoices="orderdemandinvoices";
    /**
     * Declared next to orderdemandinvoices, its value is that same string with the "_cececece"
     * suffix added. The two values differ, so they are separate operation names.
     */
    public static final String orderdemandinvoices_cececece="orderdemandinvoices_cececece";
    //删除订单
    public static final String orderdemanddelete="orderdemanddelete";
    //取消订单
    public static final String orderdemandcancel="orderdemandcancel";
    //确定完成
    public static final String orderdemandconfirm="orderdemandconfirm";
    //评价订单
    public static final String orderdemandevaluate="orderdemandevaluate";
    //个人订单列表
    public static final String myOrderDemandList="myorderdemandlist";
    //个人订单详情
    public static final String myorderdemanddetail="myorderdemanddetail";

    //服务订单列表
    public static final String myorderservicestolist="myorderservicestolist";
    //服务订单类型详情
    public static final String myorderservicestodetail="myorderservicestodetail";

    //服务取消订单
    public static final String orderservicestocancel="orderservicestocancel";
    //服务删除订单
    public static final String orderservicestodelete="orderservicestodelete";
    //服务确定完成
    public static final String orderservicestoconfirm="orderservicestoconfirm";
    //服务申请发票
    public static final String orderservicestoinvoices="orderservicestoinvoices";
    //服务评价订单
    public static final String orderservicestoevaluate="orderservicestoevaluate";

    //服务支付
    public static final String payorderservicesto="payorderservicesto";
    //服务评价列表
    public static final String servicestoevaluatelist="servicestoevaluatelist";
    //用户提现信息
    public static final String lastwithdrawalinfo="lastwithdrawalinfo";



    //提现记录
    public static final String withdrawalMemberList="withdrawalmemberlist";
    //收益记录
    public static final String memberMoneyList="membermoneylist";
    //提供服务维修工
    public static final String myMemberList="mymemberlist";
    //订单交易加时
    public static final String orderdemandaddtime="orderdemandaddtime";
    //订单支付加时
    public static final String orderdemandaddmoney="orderdemandaddmoney";
    //获取加时时间
    public static final String getextendtime="getextendtime";

}
