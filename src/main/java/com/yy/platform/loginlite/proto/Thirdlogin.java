/*
 * Holds the reflection metadata for two message types, QuickBindMobileReq and QuickBindMobileRes,
 * each of which has a nested ExtEntry type with a key and a value. A static initializer builds the
 * file descriptor from embedded data and then looks up each message descriptor by its index. It
 * pairs each descriptor with a field accessor table that lists that message's fields by name.
 * Every static field is filled once, in that order, when the class loads.
 */
package com.yy.platform.loginlite.proto;

import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;

public final class Thirdlogin {
  private Thirdlogin() {}
  /**
   * No extensions are declared, so registering into a lite registry does nothing.
   */
  public static void registerAllExtensions(
      ExtensionRegistryLite registry) {
  }

  public static void registerAllExtensions(
      ExtensionRegistry registry) {
    // A full registry is also a lite one, so the cast sends it to the empty overload above.
    registerAllExtensions(
        (ExtensionRegistryLite) registry);
  }
  static final Descriptors.Descriptor
    internal_static_QuickBindMobileReq_descriptor;
  static final 
    GeneratedMessageV3.FieldAccessorTable
      internal_static_QuickBindMobileReq_fieldAccessorTable;
  static final Descriptors.Descriptor
    internal_static_QuickBindMobileReq_ExtEntry_descriptor;
  static final 
    GeneratedMessageV3.FieldAccessorTable
      internal_static_QuickBindMobileReq_ExtEntry_fieldAccessorTable;
  static final Descriptors.Descriptor
    internal_static_QuickBindMobileRes_descriptor;
  static final 
    GeneratedMessageV3.FieldAccessorTable
      internal_static_QuickBindMobileRes_fieldAccessorTable;
  static final Descriptors.Descriptor
    internal_static_QuickBindMobileRes_ExtEntry_descriptor;
  static final 
    GeneratedMessageV3.FieldAccessorTable
      internal_static_QuickBindMobileRes_ExtEntry_fieldAccessorTable;

  public static Descriptors.FileDescriptor
      getDescriptor() {
    return descriptor;
  }
  /**
   * Not final because the assigner callback sets it during the static initializer, before any of
   * the lookups below read it.
   */
  private static  Descriptors.FileDescriptor
      descriptor;
  static {
    String[] descriptorData = {
      "",
      ""
    };
    Descriptors.FileDescriptor.InternalDescriptorAssigner assigner =
        new Descriptors.FileDescriptor.    InternalDescriptorAssigner() {
          public ExtensionRegistry assignDescriptors(
              Descriptors.FileDescriptor root) {
            // Storing the root here is what lets the lookups below call getDescriptor; returning
            // null means there are no extensions to register.
            descriptor = root;
            return null;
          }
        };
    // Builds the file descriptor with no dependency files and calls the assigner before returning.
    Descriptors.FileDescriptor
      .internalBuildGeneratedFileFrom(descriptorData,
        new Descriptors.FileDescriptor[] {
        }, assigner);
    // Indices 0 and 1 follow the order in which the message types are declared in the descriptor
    // data, so reordering them there would mismatch every descriptor and table below.
    internal_static_QuickBindMobileReq_descriptor =
      getDescriptor().getMessageTypes().get(0);
    // The names are matched to the descriptor's fields by position, so this list must keep the
    // same count and order as those fields.
    internal_static_QuickBindMobileReq_fieldAccessorTable = new
      GeneratedMessageV3.FieldAccessorTable(
        internal_static_QuickBindMobileReq_descriptor,
        new String[] { "Context", "Appid", "Uid", "", "Channel", "Token", "ThirdAppid", "Userip", "Region", "", });
    // The first nested type of each message is its ExtEntry, whose table needs only the Key and
    // Value accessors.
    internal_static_QuickBindMobileReq_ExtEntry_descriptor =
      internal_static_QuickBindMobileReq_descriptor.getNestedTypes().get(0);
    internal_static_QuickBindMobileReq_ExtEntry_fieldAccessorTable = new
      GeneratedMessageV3.FieldAccessorTable(
        internal_static_QuickBindMobileReq_ExtEntry_descriptor,
        new String[] { "Key", "Value", });
    internal_static_QuickBindMobileRes_descriptor =
      getDescriptor().getMessageTypes().get(1);
    internal_static_QuickBindMobileRes_fieldAccessorTable = new
      GeneratedMessageV3.FieldAccessorTable(
        internal_static_QuickBindMobileRes_descriptor,
        new String[] { "Context", "Rescode", "Resmsg", "", });
    internal_static_QuickBindMobileRes_ExtEntry_descriptor =
      internal_static_QuickBindMobileRes_descriptor.getNestedTypes().get(0);
    internal_static_QuickBindMobileRes_ExtEntry_fieldAccessorTable = new
      GeneratedMessageV3.FieldAccessorTable(
        internal_static_QuickBindMobileRes_ExtEntry_descriptor,
        new String[] { "Key", "Value", });
  }
}
