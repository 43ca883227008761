package com.yy.yylivekit.model;

import java.util.HashMap;

/**
 * Meta data of a transcoded stream: key to value.
 */
public class MetaData extends HashMap<Short, Integer> {
}
