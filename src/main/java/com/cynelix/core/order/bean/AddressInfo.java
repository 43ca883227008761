/*
 * Holds one delivery address and converts it to and from the binary packet format. marshall writes
 * the six fields in a fixed order and unmarshall reads them back in that same order, so both sides
 * must agree on the sequence and the types.
 */
package com.cynelix.core.order.bean;

import com.yy.common.yyp.Marshallable;
import com.yy.common.yyp.ProtocolPacker;
import com.yy.common.yyp.ProtocolUnpacker;
import com.yy.common.yyp.Uint32;

public class AddressInfo implements Marshallable{

    /**
     * Goes on the wire as a signed 64-bit value, while addressType goes as an unsigned 32-bit
     * wrapper.
     */
    public long addressId;
    public String name;
    public String phone;
    public String area;
    public String address;
    public Uint32 addressType;

    public AddressInfo(){}

    @Override
    public void marshall(ProtocolPacker packer) {
        packer.pushInt64(addressId);
        packer.pushString(name);
        packer.pushString(phone);
        packer.pushString(area);
        packer.pushString(address);
        packer.pushUint32(addressType);
    }

    @Override
    public void unmarshall(ProtocolUnpacker unpacker) {
        // Reads must mirror marshall exactly, because swapping two string reads would shift every
        // later field without any error.
        addressId = unpacker.popInt64().longValue();
        name = unpacker.popString();
        phone = unpacker.popString();
        area = unpacker.popString();
        address = unpacker.popString();
        addressType = unpacker.popUint32();
    }

    @Override
    public String toString() {
        return "AddressInfo{" +
                "addressId=" + addressId +
                ", name='" + name + '\'' +
                ", phone='" + phone + '\'' +
                ", area='" + area + '\'' +
                ", address='" + address + '\'' +
                '}';
    }
}
