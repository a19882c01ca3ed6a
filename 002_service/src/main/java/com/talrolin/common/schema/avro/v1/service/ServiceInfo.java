package com.talrolin.common.schema.avro.v1.service;

import org.apache.avro.message.BinaryMessageDecoder;
import org.apache.avro.message.BinaryMessageEncoder;
import org.apache.avro.message.SchemaStore;
import org.apache.avro.specific.SpecificData;

@org.apache.avro.specific.AvroGenerated
public class ServiceInfo extends org.apache.avro.specific.SpecificRecordBase implements org.apache.avro.specific.SpecificRecord {
  private static final long serialVersionUID = -1592559114419959974L;
  /**
   * The field order in this schema fixes the indices 0 to 4 used by get, put, fields() and
   * fieldSetFlags(), so reordering fields here means changing every switch and array index below.
   * Only 'properties' has a default (null). The other four must be set before build().
   */
  public static final org.apache.avro.Schema SCHEMA$ = new org.apache.avro.Schema.Parser().parse("{\"type\":\"record\",\"name\":\"ServiceInfo\",\"namespace\":\"com.talrolin.common.schema.avro.v1.service\",\"fields\":[{\"name\":\"updated\",\"type\":\"long\"},{\"name\":\"serviceId\",\"type\":\"string\"},{\"name\":\"dataCenterId\",\"type\":\"string\"},{\"name\":\"serviceStartTime\",\"type\":\"long\"},{\"name\":\"properties\",\"type\":[\"null\",{\"type\":\"array\",\"items\":{\"type\":\"record\",\"name\":\"ServiceProperty\",\"fields\":[{\"name\":\"name\",\"type\":\"string\"},{\"name\":\"value\",\"type\":[\"string\",\"boolean\",\"int\",\"long\",\"float\",\"double\"]}]}}],\"default\":null}]}");
  public static org.apache.avro.Schema getClassSchema() { return SCHEMA$; }
  /**
   * One data model is shared by the encoder, decoder, datum reader and datum writer, so all of
   * them resolve classes the same way.
   */
  private static SpecificData MODEL$ = new SpecificData();

  /**
   * Uses Avro single-object encoding: each buffer starts with a header holding the schema
   * fingerprint, followed by the binary record.
   */
  private static final BinaryMessageEncoder<ServiceInfo> ENCODER =
      new BinaryMessageEncoder<ServiceInfo>(MODEL$, SCHEMA$);

  /**
   * Decodes only buffers whose fingerprint matches SCHEMA$. Buffers written under another schema
   * need a decoder from createDecoder.
   */
  private static final BinaryMessageDecoder<ServiceInfo> DECODER =
      new BinaryMessageDecoder<ServiceInfo>(MODEL$, SCHEMA$);

  /**
   * Return the BinaryMessageDecoder instance used by this class.
   * @return the message decoder used by this class
   */
  public static BinaryMessageDecoder<ServiceInfo> getDecoder() {
    return DECODER;
  }

  /**
   * Create a new BinaryMessageDecoder instance for this class that uses the specified {@link SchemaStore}.
   * @param resolver a {@link SchemaStore} used to find schemas by fingerprint
   * @return a BinaryMessageDecoder instance for this class backed by the given SchemaStore
   */
  public static BinaryMessageDecoder<ServiceInfo> createDecoder(SchemaStore resolver) {
    // Builds a new decoder on every call. The resolver is consulted for writer schemas whose
    // fingerprint is not SCHEMA$.
    return new BinaryMessageDecoder<ServiceInfo>(MODEL$, SCHEMA$, resolver);
  }

  /**
   * Serializes this ServiceInfo to a ByteBuffer.
   * @return a buffer holding the serialized data for this instance
   * @throws java.io.IOException if this instance could not be serialized
   */
  public java.nio.ByteBuffer toByteBuffer() throws java.io.IOException {
    return ENCODER.encode(this);
  }

  /**
   * Deserializes a ServiceInfo from a ByteBuffer.
   * @param b a byte buffer holding serialized data for an instance of this class
   * @return a ServiceInfo instance decoded from the given buffer
   * @throws java.io.IOException if the given bytes could not be deserialized into an instance of this class
   */
  public static ServiceInfo fromByteBuffer(
      java.nio.ByteBuffer b) throws java.io.IOException {
    // Expects the single-object header that toByteBuffer writes. Raw binary from writeExternal
    // will not decode here.
    return DECODER.decode(b);
  }

  /**
   * 'updated' and 'serviceStartTime' are primitive longs, so they can never hold null and default
   * to 0 when the no-arg constructor is used.
   */
  @Deprecated public long updated;
  @Deprecated public java.lang.CharSequence serviceId;
  @Deprecated public java.lang.CharSequence dataCenterId;
  @Deprecated public long serviceStartTime;
  @Deprecated public java.util.List<com.talrolin.common.schema.avro.v1.service.ServiceProperty> properties;

  /**
   * Default constructor.  Note that this does not initialize fields
   * to their default values from the schema.  If that is desired then
   * one should use <code>newBuilder()</code>.
   */
  public ServiceInfo() {}

  /**
   * All-args constructor.
   * @param updated The new value for updated
   * @param serviceId The new value for serviceId
   * @param dataCenterId The new value for dataCenterId
   * @param serviceStartTime The new value for serviceStartTime
   * @param properties The new value for properties
   */
  public ServiceInfo(java.lang.Long updated, java.lang.CharSequence serviceId, java.lang.CharSequence dataCenterId, java.lang.Long serviceStartTime, java.util.List<com.talrolin.common.schema.avro.v1.service.ServiceProperty> properties) {
    // The Long arguments are unboxed, so a null 'updated' or 'serviceStartTime' throws
    // NullPointerException here.
    this.updated = updated;
    this.serviceId = serviceId;
    this.dataCenterId = dataCenterId;
    this.serviceStartTime = serviceStartTime;
    this.properties = properties;
  }

  public org.apache.avro.Schema getSchema() { return SCHEMA$; }
  // Used by DatumWriter.  Applications should not call.
  public java.lang.Object get(int field$) {
    switch (field$) {
    // Each case must match the schema's field position. An index outside 0 to 4 throws.
    case 0: return updated;
    case 1: return serviceId;
    case 2: return dataCenterId;
    case 3: return serviceStartTime;
    case 4: return properties;
    default: throw new org.apache.avro.AvroRuntimeException("Bad index");
    }
  }

  // Used by DatumReader.  Applications should not call.
  @SuppressWarnings(value="unchecked")
  public void put(int field$, java.lang.Object value$) {
    switch (field$) {
    // The value is cast to Long and then unboxed. A null throws NullPointerException and any other
    // type throws ClassCastException.
    case 0: updated = (java.lang.Long)value$; break;
    case 1: serviceId = (java.lang.CharSequence)value$; break;
    case 2: dataCenterId = (java.lang.CharSequence)value$; break;
    case 3: serviceStartTime = (java.lang.Long)value$; break;
    case 4: properties = (java.util.List<com.talrolin.common.schema.avro.v1.service.ServiceProperty>)value$; break;
    default: throw new org.apache.avro.AvroRuntimeException("Bad index");
    }
  }

  /**
   * Gets the value of the 'updated' field.
   * @return The value of the 'updated' field.
   */
  public java.lang.Long getUpdated() {
    return updated;
  }

  /**
   * Sets the value of the 'updated' field.
   * @param value the value to set.
   */
  public void setUpdated(java.lang.Long value) {
    // Unboxes, so passing null throws NullPointerException.
    this.updated = value;
  }

  /**
   * Gets the value of the 'serviceId' field.
   * @return The value of the 'serviceId' field.
   */
  public java.lang.CharSequence getServiceId() {
    return serviceId;
  }

  /**
   * Sets the value of the 'serviceId' field.
   * @param value the value to set.
   */
  public void setServiceId(java.lang.CharSequence value) {
    this.serviceId = value;
  }

  /**
   * Gets the value of the 'dataCenterId' field.
   * @return The value of the 'dataCenterId' field.
   */
  public java.lang.CharSequence getDataCenterId() {
    return dataCenterId;
  }

  /**
   * Sets the value of the 'dataCenterId' field.
   * @param value the value to set.
   */
  public void setDataCenterId(java.lang.CharSequence value) {
    this.dataCenterId = value;
  }

  /**
   * Gets the value of the 'serviceStartTime' field.
   * @return The value of the 'serviceStartTime' field.
   */
  public java.lang.Long getServiceStartTime() {
    return serviceStartTime;
  }

  /**
   * Sets the value of the 'serviceStartTime' field.
   * @param value the value to set.
   */
  public void setServiceStartTime(java.lang.Long value) {
    this.serviceStartTime = value;
  }

  /**
   * Gets the value of the 'properties' field.
   * @return The value of the 'properties' field.
   */
  public java.util.List<com.talrolin.common.schema.avro.v1.service.ServiceProperty> getProperties() {
    return properties;
  }

  /**
   * Sets the value of the 'properties' field.
   * @param value the value to set.
   */
  public void setProperties(java.util.List<com.talrolin.common.schema.avro.v1.service.ServiceProperty> value) {
    this.properties = value;
  }

  /**
   * Creates a new ServiceInfo RecordBuilder.
   * @return A new ServiceInfo RecordBuilder
   */
  public static com.talrolin.common.schema.avro.v1.service.ServiceInfo.Builder newBuilder() {
    return new com.talrolin.common.schema.avro.v1.service.ServiceInfo.Builder();
  }

  /**
   * Creates a new ServiceInfo RecordBuilder by copying an existing Builder.
   * @param other The existing builder to copy.
   * @return A new ServiceInfo RecordBuilder
   */
  public static com.talrolin.common.schema.avro.v1.service.ServiceInfo.Builder newBuilder(com.talrolin.common.schema.avro.v1.service.ServiceInfo.Builder other) {
    // A null source gives an empty builder instead of an exception.
    if (other == null) {
      return new com.talrolin.common.schema.avro.v1.service.ServiceInfo.Builder();
    } else {
      return new com.talrolin.common.schema.avro.v1.service.ServiceInfo.Builder(other);
    }
  }

  /**
   * Creates a new ServiceInfo RecordBuilder by copying an existing ServiceInfo instance.
   * @param other The existing instance to copy.
   * @return A new ServiceInfo RecordBuilder
   */
  public static com.talrolin.common.schema.avro.v1.service.ServiceInfo.Builder newBuilder(com.talrolin.common.schema.avro.v1.service.ServiceInfo other) {
    if (other == null) {
      return new com.talrolin.common.schema.avro.v1.service.ServiceInfo.Builder();
    } else {
      return new com.talrolin.common.schema.avro.v1.service.ServiceInfo.Builder(other);
    }
  }

  /**
   * RecordBuilder for ServiceInfo instances.
   */
  public static class Builder extends org.apache.avro.specific.SpecificRecordBuilderBase<ServiceInfo>
    implements org.apache.avro.data.RecordBuilder<ServiceInfo> {

    private long updated;
    private java.lang.CharSequence serviceId;
    private java.lang.CharSequence dataCenterId;
    private long serviceStartTime;
    private java.util.List<com.talrolin.common.schema.avro.v1.service.ServiceProperty> properties;

    /** Creates a new Builder */
    private Builder() {
      super(SCHEMA$);
    }

    /**
     * Creates a Builder by copying an existing Builder.
     * @param other The existing Builder to copy.
     */
    private Builder(com.talrolin.common.schema.avro.v1.service.ServiceInfo.Builder other) {
      super(other);
      // A value that fails isValidValue is skipped and its set flag stays false. Valid values
      // carry over the source builder's flag as it was.
      if (isValidValue(fields()[0], other.updated)) {
        this.updated = data().deepCopy(fields()[0].schema(), other.updated);
        fieldSetFlags()[0] = other.fieldSetFlags()[0];
      }
      if (isValidValue(fields()[1], other.serviceId)) {
        this.serviceId = data().deepCopy(fields()[1].schema(), other.serviceId);
        fieldSetFlags()[1] = other.fieldSetFlags()[1];
      }
      if (isValidValue(fields()[2], other.dataCenterId)) {
        this.dataCenterId = data().deepCopy(fields()[2].schema(), other.dataCenterId);
        fieldSetFlags()[2] = other.fieldSetFlags()[2];
      }
      if (isValidValue(fields()[3], other.serviceStartTime)) {
        this.serviceStartTime = data().deepCopy(fields()[3].schema(), other.serviceStartTime);
        fieldSetFlags()[3] = other.fieldSetFlags()[3];
      }
      if (isValidValue(fields()[4], other.properties)) {
        this.properties = data().deepCopy(fields()[4].schema(), other.properties);
        fieldSetFlags()[4] = other.fieldSetFlags()[4];
      }
    }

    /**
     * Creates a Builder by copying an existing ServiceInfo instance
     * @param other The existing instance to copy.
     */
    private Builder(com.talrolin.common.schema.avro.v1.service.ServiceInfo other) {
            super(SCHEMA$);
      // Unlike the builder copy, every valid field is marked as set here, even if the source only
      // held a zero or an unset value. A null string field fails the check and stays unset, so
      // build() will then fail for it.
      if (isValidValue(fields()[0], other.updated)) {
        this.updated = data().deepCopy(fields()[0].schema(), other.updated);
        fieldSetFlags()[0] = true;
      }
      if (isValidValue(fields()[1], other.serviceId)) {
        this.serviceId = data().deepCopy(fields()[1].schema(), other.serviceId);
        fieldSetFlags()[1] = true;
      }
      if (isValidValue(fields()[2], other.dataCenterId)) {
        this.dataCenterId = data().deepCopy(fields()[2].schema(), other.dataCenterId);
        fieldSetFlags()[2] = true;
      }
      if (isValidValue(fields()[3], other.serviceStartTime)) {
        this.serviceStartTime = data().deepCopy(fields()[3].schema(), other.serviceStartTime);
        fieldSetFlags()[3] = true;
      }
      if (isValidValue(fields()[4], other.properties)) {
        this.properties = data().deepCopy(fields()[4].schema(), other.properties);
        fieldSetFlags()[4] = true;
      }
    }

    /**
      * Gets the value of the 'updated' field.
      * @return The value.
      */
    public java.lang.Long getUpdated() {
      return updated;
    }

    /**
      * Sets the value of the 'updated' field.
      * @param value The value of 'updated'.
      * @return This builder.
      */
    public com.talrolin.common.schema.avro.v1.service.ServiceInfo.Builder setUpdated(long value) {
      // A primitive long never fails validation. The call is kept so the pattern matches the
      // object fields.
      validate(fields()[0], value);
      this.updated = value;
      fieldSetFlags()[0] = true;
      return this;
    }

    /**
      * Checks whether the 'updated' field has been set.
      * @return True if the 'updated' field has been set, false otherwise.
      */
    public boolean hasUpdated() {
      return fieldSetFlags()[0];
    }


    /**
      * Clears the value of the 'updated' field.
      * @return This builder.
      */
    public com.talrolin.common.schema.avro.v1.service.ServiceInfo.Builder clearUpdated() {
      // Only the flag is reset and the old long stays in the builder, but build() ignores it while
      // the flag is false.
      fieldSetFlags()[0] = false;
      return this;
    }

    /**
      * Gets the value of the 'serviceId' field.
      * @return The value.
      */
    public java.lang.CharSequence getServiceId() {
      return serviceId;
    }

    /**
      * Sets the value of the 'serviceId' field.
      * @param value The value of 'serviceId'.
      * @return This builder.
      */
    public com.talrolin.common.schema.avro.v1.service.ServiceInfo.Builder setServiceId(java.lang.CharSequence value) {
      // Rejects null, because 'serviceId' is a plain string in the schema.
      validate(fields()[1], value);
      this.serviceId = value;
      fieldSetFlags()[1] = true;
      return this;
    }

    /**
      * Checks whether the 'serviceId' field has been set.
      * @return True if the 'serviceId' field has been set, false otherwise.
      */
    public boolean hasServiceId() {
      return fieldSetFlags()[1];
    }


    /**
      * Clears the value of the 'serviceId' field.
      * @return This builder.
      */
    public com.talrolin.common.schema.avro.v1.service.ServiceInfo.Builder clearServiceId() {
      // The object fields are nulled as well as unflagged, so a cleared builder no longer holds
      // the old reference.
      serviceId = null;
      fieldSetFlags()[1] = false;
      return this;
    }

    /**
      * Gets the value of the 'dataCenterId' field.
      * @return The value.
      */
    public java.lang.CharSequence getDataCenterId() {
      return dataCenterId;
    }

    /**
      * Sets the value of the 'dataCenterId' field.
      * @param value The value of 'dataCenterId'.
      * @return This builder.
      */
    public com.talrolin.common.schema.avro.v1.service.ServiceInfo.Builder setDataCenterId(java.lang.CharSequence value) {
      validate(fields()[2], value);
      this.dataCenterId = value;
      fieldSetFlags()[2] = true;
      return this;
    }

    /**
      * Checks whether the 'dataCenterId' field has been set.
      * @return True if the 'dataCenterId' field has been set, false otherwise.
      */
    public boolean hasDataCenterId() {
      return fieldSetFlags()[2];
    }


    /**
      * Clears the value of the 'dataCenterId' field.
      * @return This builder.
      */
    public com.talrolin.common.schema.avro.v1.service.ServiceInfo.Builder clearDataCenterId() {
      dataCenterId = null;
      fieldSetFlags()[2] = false;
      return this;
    }

    /**
      * Gets the value of the 'serviceStartTime' field.
      * @return The value.
      */
    public java.lang.Long getServiceStartTime() {
      return serviceStartTime;
    }

    /**
      * Sets the value of the 'serviceStartTime' field.
      * @param value The value of 'serviceStartTime'.
      * @return This builder.
      */
    public com.talrolin.common.schema.avro.v1.service.ServiceInfo.Builder setServiceStartTime(long value) {
      validate(fields()[3], value);
      this.serviceStartTime = value;
      fieldSetFlags()[3] = true;
      return this;
    }

    /**
      * Checks whether the 'serviceStartTime' field has been set.
      * @return True if the 'serviceStartTime' field has been set, false otherwise.
      */
    public boolean hasServiceStartTime() {
      return fieldSetFlags()[3];
    }


    /**
      * Clears the value of the 'serviceStartTime' field.
      * @return This builder.
      */
    public com.talrolin.common.schema.avro.v1.service.ServiceInfo.Builder clearServiceStartTime() {
      fieldSetFlags()[3] = false;
      return this;
    }

    /**
      * Gets the value of the 'properties' field.
      * @return The value.
      */
    public java.util.List<com.talrolin.common.schema.avro.v1.service.ServiceProperty> getProperties() {
      return properties;
    }

    /**
      * Sets the value of the 'properties' field.
      * @param value The value of 'properties'.
      * @return This builder.
      */
    public com.talrolin.common.schema.avro.v1.service.ServiceInfo.Builder setProperties(java.util.List<com.talrolin.common.schema.avro.v1.service.ServiceProperty> value) {
      // Null passes validation because the schema type is a union with null. The list is stored by
      // reference, not copied.
      validate(fields()[4], value);
      this.properties = value;
      fieldSetFlags()[4] = true;
      return this;
    }

    /**
      * Checks whether the 'properties' field has been set.
      * @return True if the 'properties' field has been set, false otherwise.
      */
    public boolean hasProperties() {
      return fieldSetFlags()[4];
    }


    /**
      * Clears the value of the 'properties' field.
      * @return This builder.
      */
    public com.talrolin.common.schema.avro.v1.service.ServiceInfo.Builder clearProperties() {
      properties = null;
      fieldSetFlags()[4] = false;
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    public ServiceInfo build() {
      try {
        ServiceInfo record = new ServiceInfo();
        // Unset fields fall back to the schema default. 'updated', 'serviceId', 'dataCenterId' and
        // 'serviceStartTime' have none, so leaving any of them unset makes defaultValue throw, and
        // the exception below is rethrown as AvroRuntimeException.
        record.updated = fieldSetFlags()[0] ? this.updated : (java.lang.Long) defaultValue(fields()[0]);
        record.serviceId = fieldSetFlags()[1] ? this.serviceId : (java.lang.CharSequence) defaultValue(fields()[1]);
        record.dataCenterId = fieldSetFlags()[2] ? this.dataCenterId : (java.lang.CharSequence) defaultValue(fields()[2]);
        record.serviceStartTime = fieldSetFlags()[3] ? this.serviceStartTime : (java.lang.Long) defaultValue(fields()[3]);
        // The record receives the same list instance the builder holds, so later changes to that
        // list show in both.
        record.properties = fieldSetFlags()[4] ? this.properties : (java.util.List<com.talrolin.common.schema.avro.v1.service.ServiceProperty>) defaultValue(fields()[4]);
        return record;
      } catch (Exception e) {
        throw new org.apache.avro.AvroRuntimeException(e);
      }
    }
  }

  /**
   * Used only for Java serialization. It writes plain Avro binary with no fingerprint header.
   */
  private static final org.apache.avro.io.DatumWriter<ServiceInfo>
    WRITER$ = (org.apache.avro.io.DatumWriter<ServiceInfo>)MODEL$.createDatumWriter(SCHEMA$);

  @Override public void writeExternal(java.io.ObjectOutput out)
    throws java.io.IOException {
    // The output carries no schema, so the reading side must use this same SCHEMA$.
    WRITER$.write(this, SpecificData.getEncoder(out));
  }

  private static final org.apache.avro.io.DatumReader<ServiceInfo>
    READER$ = (org.apache.avro.io.DatumReader<ServiceInfo>)MODEL$.createDatumReader(SCHEMA$);

  /**
   * Fills this existing instance in place instead of returning a new one.
   */
  @Override public void readExternal(java.io.ObjectInput in)
    throws java.io.IOException {
    READER$.read(this, SpecificData.getDecoder(in));
  }

}
