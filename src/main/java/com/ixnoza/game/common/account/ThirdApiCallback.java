package com.ixnoza.game.common.account;

/**
 * Both outcomes return the raw result string along with the int flag.
 */
public interface ThirdApiCallback {
    /**
     * 请求之前成功调用
     * 
     * @param result
     * @param flag
     */
    public void onSuccess(String result, int flag);

    /**
     * 请求之前失败调用
     * 
     * @param result
     * @param flag
     */
    public void onFailure(String result, int flag);

}
