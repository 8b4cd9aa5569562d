/*
 * Empty class with no fields or methods.
 */
package com.gardevel.beichoo_android.dataModel.down;

public class CollectionBeen
{
}
