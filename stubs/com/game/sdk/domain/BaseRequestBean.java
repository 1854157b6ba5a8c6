// Stand-in for the app's game SDK (not served by any registry): empty base of the request beans.
package com.game.sdk.domain;

public class BaseRequestBean {
}
