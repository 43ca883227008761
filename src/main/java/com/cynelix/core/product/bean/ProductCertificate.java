/*
 * Describes a certificate option for a product and decodes it from the yyp protocol. unmarshall
 * pops the values in wire order and overwrites the defaults set in the field declarations.
 */
package com.cynelix.core.product.bean;

import androidx.annotation.NonNull;

import com.yy.common.yyp.Marshallable;
import com.yy.common.yyp.ProtocolPacker;
import com.yy.common.yyp.ProtocolUnpacker;

public class ProductCertificate implements Marshallable{
    public long certificateId;
    public long certificatePrice;
    /**
     * Shown until unmarshall replaces it with the name from the packet.
     */
    public String certificateName = "不提供证书";
    public boolean defaultSelected;
    public int type;

    public ProductCertificate() {

    }

    @Override
    public void marshall(@NonNull ProtocolPacker packer) {

    }

    @Override
    public void unmarshall(@NonNull ProtocolUnpacker unpacker) {
        // The read order is id, name, price, flag, type, which differs from the declaration order.
        // Numbers arrive as boxed Number objects and are narrowed with longValue() or intValue().
        certificateId = unpacker.popLongNumber().longValue();
        certificateName = unpacker.popString();
        certificatePrice = unpacker.popLongNumber().longValue();
        defaultSelected = unpacker.popBoolean();
        type = unpacker.popIntNumber().intValue();
    }

    @Override
    public String toString() {
        return "ProductCertificate{" +
            "certificateId=" + certificateId +
            ", certificatePrice=" + certificatePrice +
            ", certificateName='" + certificateName + '\'' +
            ", isDefaultSelected=" + defaultSelected +
            ", type=" + type +
            '}';
    }
}
