/*
 * One village: LJVillagePresenter shows name and returns groupId and name when picked.
 */
package com.syvero.bean;

public class TNPVillagesOutput {
    public String groupId;
    public String name;
}
