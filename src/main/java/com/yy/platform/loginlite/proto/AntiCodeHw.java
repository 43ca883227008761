/*
 * Builds protobuf descriptors for four message types when the class loads and exposes them to
 * generated message code. The static block turns the embedded descriptor data into a
 * FileDescriptor, and the assigner callback stores it in descriptor. It then takes the message
 * types by index 0 to 3 and pairs each with a FieldAccessorTable built from its field-name array.
 * These fields are usable only after class initialization completes, and getDescriptor returns
 * that one stored instance on every call.
 */
package com.yy.platform.loginlite.proto;

import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;

public final class AntiCodeHw {
    private AntiCodeHw() {}
    static final Descriptors.Descriptor internal_static_AntiGetSdkCodeReqHw_descriptor;
    static final GeneratedMessageV3.FieldAccessorTable internal_static_AntiGetSdkCodeReqHw_fieldAccessorTable;
    static final Descriptors.Descriptor internal_static_AntiGetSdkCodeRspHw_descriptor;
    static final GeneratedMessageV3.FieldAccessorTable internal_static_AntiGetSdkCodeRspHw_fieldAccessorTable;
    static final Descriptors.Descriptor internal_static_AntiVerifySdkResultReqHw_descriptor;
    static final GeneratedMessageV3.FieldAccessorTable internal_static_AntiVerifySdkResultReqHw_fieldAccessorTable;
    static final Descriptors.Descriptor internal_static_AntiVerifySdkResultRspHw_descriptor;
    static final GeneratedMessageV3.FieldAccessorTable internal_static_AntiVerifySdkResultRspHw_fieldAccessorTable;
    private static Descriptors.FileDescriptor descriptor;

    public static Descriptors.FileDescriptor getDescriptor() {
        return descriptor;
    }

    public static void registerAllExtensions(ExtensionRegistryLite registry) {
    }

    /**
     * Delegates to the lite overload, which registers nothing, so passing a full ExtensionRegistry
     * has no effect.
     */
    public static void registerAllExtensions(ExtensionRegistry lite) {
        registerAllExtensions((ExtensionRegistryLite) lite);
    }

    static {
        String[] descriptorData = {""};
        Descriptors.FileDescriptor.InternalDescriptorAssigner assigner =
                new Descriptors.FileDescriptor.InternalDescriptorAssigner() {
                    // internalBuildGeneratedFileFrom calls this during the build; storing root
                    // here is what makes getDescriptor usable on the following lines, and
                    // returning null supplies no extension registry.
                    public ExtensionRegistry assignDescriptors(Descriptors.FileDescriptor root) {
                        descriptor = root;
                        return null;
                    }
                };
        Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(descriptorData, new Descriptors.FileDescriptor[]{}, assigner);
        // Indexes follow the order of message types in the descriptor data; each accessor table's
        // name array must match that message's fields in order.
        internal_static_AntiGetSdkCodeReqHw_descriptor = getDescriptor().getMessageTypes().get(0);
        internal_static_AntiGetSdkCodeReqHw_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_AntiGetSdkCodeReqHw_descriptor, new String[]{"", "", ""});
        internal_static_AntiGetSdkCodeRspHw_descriptor = getDescriptor().getMessageTypes().get(1);
        internal_static_AntiGetSdkCodeRspHw_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_AntiGetSdkCodeRspHw_descriptor, new String[]{"Uid", "Code"});
        internal_static_AntiVerifySdkResultReqHw_descriptor = getDescriptor().getMessageTypes().get(2);
        internal_static_AntiVerifySdkResultReqHw_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_AntiVerifySdkResultReqHw_descriptor, new String[]{"", "Uid", "", "Result", "TokenType", "Token"});
        internal_static_AntiVerifySdkResultRspHw_descriptor = getDescriptor().getMessageTypes().get(3);
        internal_static_AntiVerifySdkResultRspHw_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_AntiVerifySdkResultRspHw_descriptor, new String[]{"Res"});
    }
}
