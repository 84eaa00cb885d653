package com.ixnoza.game.common.mode;

/**
 * 添加渠道
 */
public class GameTypeCode {
    /**
     * Channel codes are decimal strings, not ints, so compare them with equals.
     */
    public static final String HADOU = "1";// 哈斗
    public static final String JINTONG = "2";// 金童
    public static final String MAJIANG = "3";// 渠道下的麻将

    /*****
     * petcoming组11个
     ***********/
    public static final String STAR = "4";/* 了解一下多渠道 */
    public static final String PETCOMING_HAPPY = "5";// petcoming 正版快乐斗地主
    public static final String PETCOMING_HAO = "6";// petcoming 好游戏
    public static final String PETCOMING_HUANKKUAI = "7";// petcoming 欢乐斗地主
    public static final String PETCOMING_HAOHUA = "8";// petcoming 号话费
    public static final String PETCOMING_MIGU = "9";// petcoming 咪蛋
    public static final String PETCOMING_HAPPY_PP = "10";// petcoming 快乐麻将棋
    public static final String PETCOMING_UNIPAY = "11";// petcoming 联动优势(unionpay3.1)
    public static final String PETCOMING_UNIONPAY = "12";// petcoming 联动优势 minisdk
    public static final String PETCOMING_MIGU_KUGOU = "13";// petcoming 咪蛋酷狗音乐
    public static final String PETCOMING_AIGAME = "14";// petcoming 爱玩

    /**
     * These codes identify sub-channels and follow the same string form as the codes above.
     */
    public static final String PETCOMING_MIGU_MOBILE_GAME_NET = "15";// 咪蛋咪游
    public static final String PETCOMING_MIGU_3G_QQ = "16";// 咪蛋奇虎3GQQ游戏
    public static final String PETCOMING_MIGU_DAYLY_MUSIC = "17";// 咪蛋每日音乐

    public static final String PETCOMING_MIGU_MOBILE_GAME_SD_BOOK = "18";// 咪蛋随动小说经典10
    public static final String PETCOMING_MIGU_MOBILE_GAME_SD_MUSIC = "19";// 咪蛋随动音乐经典10
    public static final String PETCOMING_MIGU_MOBILE_GAME_SD_SOFT = "20";// 咪蛋随动应用(收费模式)
    public static final String PETCOMING_MIGU_MOBILE_GAME_360 = "21";// 咪蛋360游戏
    public static final String PETCOMING_MIGU_MOBILE_GAME_DANG_LE = "22";// 咪蛋哆来咪
    public static final String PETCOMING_MIGU_MOBILE_GAME_ANDROID = "23";// 咪蛋看动漫
    public static final String PETCOMING_MIGU_MOBILE_GAME_SERVEN_BOX = "36";// 咪蛋十一游戏
    public static final String PETCOMING_MIGU_MOBILE_GAME_JIYOU = "24";// 咪蛋加油游戏厅页分为 小泡泡 freesms
    public static final String PETCOMING_MIGU_MOBILE_GAME_SOFT_HUI = "25";// 咪蛋软件汇
    public static final String PETCOMING_MIGU_MOBILE_GAME_3G = "26";// 咪蛋3G门户
    public static final String PETCOMING_MIGU_MOBILE_GAME_KUPAI = "27";// 咪蛋酷派游戏
    public static final String PETCOMING_MIGU_MOBILE_GAME_ANZHI = "28";// 咪蛋安智游戏
    public static final String PETCOMING_MIGU_MOBILE_GAME_NMUCH = "29";// 咪蛋NmuchNo
    public static final String PETCOMING_MIGU_MOBILE_GAME_OPPO = "30";// 咪蛋OPPO游戏

    public static final String PETCOMING_MIGU_MZ_GAME_DOG = "31";

    public static final String PETCOMING_MIGU_ALI = "32";// 咪蛋阿里
    public static final String PETCOMING_3N1_PIPA = "33";// petcoming 三网合一
    public static final String PETCOMING_3N1_POWER = "34";// petcoming 三网合一(威鑫)

    /**
     * Every value from 1 to 36 is already assigned, so a new channel takes a number above 36.
     * Search the existing values before adding one, because the declaration order does not follow
     * the numbers.
     */
    public static final String PETCOMING_MIGU_SOUGOU = "35"; // 咪蛋搜狗

}
