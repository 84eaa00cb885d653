/*
 * A serializable holder for one goods id, set once at construction.
 */
package com.ixnoza.game.common.mode;

import java.io.Serializable;

/**
 * 商品信息
 */
public class GoodsItem implements Serializable {

	private int pid;

	public GoodsItem(int pid) {
		this.pid = pid;
	}

	public int getPid() {
		return pid;
	}
}
