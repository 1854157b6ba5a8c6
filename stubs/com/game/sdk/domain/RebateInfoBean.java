// Stand-in for the app's game SDK (not served by any registry): a game's rebate settings (plain bean).
package com.game.sdk.domain;

public class RebateInfoBean {
}
