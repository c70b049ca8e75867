package com.obnerel.commonsurport.componet.update;

/**
 * Server data that steers what an ad shower shows.
 */
public class UpdateBean {
}
