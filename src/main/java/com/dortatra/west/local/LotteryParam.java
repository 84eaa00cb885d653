package com.dortatra.west.local;

import java.io.Serializable;

/**
 * Serializable holder that carries five integers together: prop type, prop count, a flag, a level
 * and a source id.
 */
public class LotteryParam implements Serializable{

	public int propType;
	public int propNum;
	public int flag;
	
	public int level;
	
	public int sourceId;
	

	public LotteryParam(int propType,int propNum,int flag,int level, int sourceId) {
		this.propType = propType;
		this.propNum = propNum;
		this.flag = flag;
		this.level = level;
		this.sourceId = sourceId;
	}
}
