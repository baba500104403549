/*
 * Plain holder for one app entry's id, name and order strings.
 */
package com.ixvilia.waffletower;

public class Apps {

	public String id;
	public String name;
	public String order;	

}
