/*
 * Six-digit response codes returned by the server in a result's respCode. The subscribers in this
 * package accept 000000, 000001 and 000002 as success. Any other code becomes an ApiException, and
 * its message is what reaches the caller's onFailed. The constants are not declared in numeric
 * order, so look a code up by value rather than by position.
 */
package com.caltavan.epos.core.http.exception;

/**
 * 错误码
 */
public interface ApiErrorCode {
    /**
     * Fields of an interface are implicitly public static final, so the modifiers here are
     * redundant but harmless.
     */
    public static final String PASSWORD_ERROR = "000003";//密码输入错误
    public static final String ACCOUNT_LOCK = "000004";//账户已锁定
    public static final String ACCOUNT_NULL = "000008";//账户信息有误
    public static final String ACCOUNT_NOT_FIND = "000009";//账户信息不存在
    public static final String NO_QR = "000010";//无可用二维码
    public static final String NO_REGISTER = "000006";//用户未注册
    public static final String NO_ACCOUNT = "000005";//用户未创建账户
    public static final String ACCOUNT_IS_REGISTER = "000020";//手机号码已存在
    public static final String QR_NO_REGISTER = "000011";//二维码未注册
    public static final String ILLEGAL_ORGANIZATION = "000015";//不合法的组织机构
    public static final String NO_AGENCY = "000014";//无可用代理
    public static final String NO_ORGANIZATION = "000013";//无可用组织机构
    public static final String PHONE_IS_REGISTER = "000012";//手机号码已使用
    public static final String RECOMMEND_CODE_NULL = "000016";//推荐码为空
    public static final String RECOMMEND_CODE_NOT_FIND = "000017";//推荐码状态不存在
    public static final String RECOMMEND_CODE_ERROR = "000007";//推荐码无效
    public static final String RECOMMEND_CODE_ERROR_2 = "000018";//推荐码不是自己推荐
    public static final String RECOMMEND_CODE_OVERDUE = "000019";//推荐码已过期
    public static final String SMS_CODE_FAILED = "000021";//验证码错误
    public static final String CREDIT_IS_ADDED = "000022";//贷记卡已存在
}
