/*
 * A class with no fields or methods, so its instances carry no data.
 */
package com.tj.tjbase.bean;

public class EmptyBean {

}
