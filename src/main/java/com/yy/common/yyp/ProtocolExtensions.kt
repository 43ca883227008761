package com.yy.common.yyp

fun ProtocolUnpacker.popStringMap(map: MutableMap<String, String>) = ProtocolMapReader.readStringMap(this, map)

fun ProtocolPacker.pushStringMap(map: Map<String, String>) = ProtocolMapWriter.writeStringMap(this, map)

fun ProtocolUnpacker.popMapList(list: MutableList<Map<Uint32, String>>) = ProtocolMapReader.readUint32StringMapList(this, list)

fun <T : Marshallable> ProtocolUnpacker.popObjectList(list: MutableList<T>, type: Class<T>) = ProtocolMapReader.readList(this, list, type)
