package com.velrinex.defray.entity;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

public final class PProducts extends
        GeneratedMessageLite<PProducts, PProducts.Builder> implements
        PProductsOrBuilder {
    private PProducts() {
        products_ = emptyProtobufList();
    }

    public interface PProductOrBuilder extends
            MessageLiteOrBuilder {

        /**
         * <pre>
         * 产品名称
         * </pre>
         *
         * <code>string name = 1;</code>
         */
        String getName();
        /**
         * <pre>
         * 产品名称
         * </pre>
         *
         * <code>string name = 1;</code>
         */
        ByteString getNameBytes();

        /**
         * <pre>
         * 产品描述
         * </pre>
         *
         * <code>string desc = 2;</code>
         */
        String getDesc();
        /**
         * <pre>
         * 产品描述
         * </pre>
         *
         * <code>string desc = 2;</code>
         */
        ByteString getDescBytes();

        /**
         * <code>int32 days = 3;</code>
         */
        int getDays();

        /**
         * <pre>
         * 产品当前价格
         * </pre>
         *
         * <code>float current_price = 4;</code>
         */
        float getCurrentPrice();

        /**
         * <pre>
         * 产品原价格
         * </pre>
         *
         * <code>float origin_price = 5;</code>
         */
        float getOriginPrice();
    }

    public static final class PProduct extends
            GeneratedMessageLite<PProduct, PProduct.Builder> implements
        PProductOrBuilder {
        private PProduct() {
            name_ = "";
            desc_ = "";
        }

        public static final int NAME_FIELD_NUMBER = 1;
        private String name_;

        /**
         * <pre>
         * 产品名称
         * </pre>
         *
         * <code>string name = 1;</code>
         */
        @Override
        public String getName() {
            return name_;
        }

        /**
         * <pre>
         * 产品名称
         * </pre>
         *
         * <code>string name = 1;</code>
         */
        @Override
        public ByteString
        getNameBytes() {
            return ByteString.copyFromUtf8(name_);
        }

        /**
         * <pre>
         * 产品名称
         * </pre>
         *
         * <code>string name = 1;</code>
         */
        private void setName(String value) {
            Objects.requireNonNull(value);

            name_ = value;
        }

        /**
         * <pre>
         * 产品名称
         * </pre>
         *
         * <code>string name = 1;</code>
         */
        private void clearName() {
            name_ = getDefaultInstance().getName();
        }

        /**
         * <pre>
         * 产品名称
         * </pre>
         *
         * <code>string name = 1;</code>
         */
        private void setNameBytes(
                ByteString value) {
            Objects.requireNonNull(value);
            checkByteStringIsUtf8(value);

            name_ = value.toStringUtf8();
        }

        public static final int DESC_FIELD_NUMBER = 2;
        private String desc_;

        /**
         * <pre>
         * 产品描述
         * </pre>
         *
         * <code>string desc = 2;</code>
         */
        @Override
        public String getDesc() {
            return desc_;
        }

        /**
         * <pre>
         * 产品描述
         * </pre>
         *
         * <code>string desc = 2;</code>
         */
        @Override
        public ByteString
        getDescBytes() {
            return ByteString.copyFromUtf8(desc_);
        }

        /**
         * <pre>
         * 产品描述
         * </pre>
         *
         * <code>string desc = 2;</code>
         */
        private void setDesc(String value) {
            Objects.requireNonNull(value);

            desc_ = value;
        }

        /**
         * <pre>
         * 产品描述
         * </pre>
         *
         * <code>string desc = 2;</code>
         */
        private void clearDesc() {
            desc_ = getDefaultInstance().getDesc();
        }

        /**
         * <pre>
         * 产品描述
         * </pre>
         *
         * <code>string desc = 2;</code>
         */
        private void setDescBytes(
                ByteString value) {
            Objects.requireNonNull(value);
            checkByteStringIsUtf8(value);

            desc_ = value.toStringUtf8();
        }

        public static final int DAYS_FIELD_NUMBER = 3;
        private int days_;

        /**
         * <code>int32 days = 3;</code>
         */
        @Override
        public int getDays() {
            return days_;
        }

        /**
         * <code>int32 days = 3;</code>
         */
        private void setDays(int value) {

            days_ = value;
        }

        /**
         * <code>int32 days = 3;</code>
         */
        private void clearDays() {

            days_ = 0;
        }

        public static final int CURRENT_PRICE_FIELD_NUMBER = 4;
        private float currentPrice_;

        /**
         * <pre>
         * 产品当前价格
         * </pre>
         *
         * <code>float current_price = 4;</code>
         */
        @Override
        public float getCurrentPrice() {
            return currentPrice_;
        }

        /**
         * <pre>
         * 产品当前价格
         * </pre>
         *
         * <code>float current_price = 4;</code>
         */
        private void setCurrentPrice(float value) {

            currentPrice_ = value;
        }

        /**
         * <pre>
         * 产品当前价格
         * </pre>
         *
         * <code>float current_price = 4;</code>
         */
        private void clearCurrentPrice() {

            currentPrice_ = 0F;
        }

        public static final int ORIGIN_PRICE_FIELD_NUMBER = 5;
        private float originPrice_;

        /**
         * <pre>
         * 产品原价格
         * </pre>
         *
         * <code>float origin_price = 5;</code>
         */
        @Override
        public float getOriginPrice() {
            return originPrice_;
        }

        /**
         * <pre>
         * 产品原价格
         * </pre>
         *
         * <code>float origin_price = 5;</code>
         */
        private void setOriginPrice(float value) {

            originPrice_ = value;
        }

        /**
         * <pre>
         * 产品原价格
         * </pre>
         *
         * <code>float origin_price = 5;</code>
         */
        private void clearOriginPrice() {

            originPrice_ = 0F;
        }

        public static PProduct parseFrom(
                ByteBuffer data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }

        public static PProduct parseFrom(
                ByteBuffer data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static PProduct parseFrom(
                ByteString data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }

        public static PProduct parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static PProduct parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }

        public static PProduct parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static PProduct parseFrom(InputStream input)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input);
        }

        public static PProduct parseFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }
        public static PProduct parseDelimitedFrom(InputStream input)
                throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }
        public static PProduct parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return parseDelimitedFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }
        public static PProduct parseFrom(
                CodedInputStream input)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input);
        }
        public static PProduct parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static PProduct.Builder newBuilder() {
            return (PProduct.Builder) DEFAULT_INSTANCE.createBuilder();
        }
        public static PProduct.Builder newBuilder(PProduct prototype) {
            return (PProduct.Builder) DEFAULT_INSTANCE.createBuilder(prototype);
        }

        /**
         * <pre>
         * 定义产品类型的产品种类信息
         * </pre>
         */
        public static final class Builder extends
                GeneratedMessageLite.Builder<
                        PProduct, PProduct.Builder> implements
                PProductOrBuilder {
            // Construct using PProduct.newBuilder()
            private Builder() {
                super(DEFAULT_INSTANCE);
            }


            /**
             * <pre>
             * 产品名称
             * </pre>
             *
             * <code>string name = 1;</code>
             */
            @Override
            public String getName() {
                return instance.getName();
            }

            /**
             * <pre>
             * 产品名称
             * </pre>
             *
             * <code>string name = 1;</code>
             */
            @Override
            public ByteString
            getNameBytes() {
                return instance.getNameBytes();
            }

            /**
             * <pre>
             * 产品名称
             * </pre>
             *
             * <code>string name = 1;</code>
             */
            public PProduct.Builder setName(
                    String value) {
                copyOnWrite();
                instance.setName(value);
                return this;
            }
            /**
             * <pre>
             * 产品名称
             * </pre>
             *
             * <code>string name = 1;</code>
             */
            public PProduct.Builder clearName() {
                copyOnWrite();
                instance.clearName();
                return this;
            }
            /**
             * <pre>
             * 产品名称
             * </pre>
             *
             * <code>string name = 1;</code>
             */
            public PProduct.Builder setNameBytes(
                    ByteString value) {
                copyOnWrite();
                instance.setNameBytes(value);
                return this;
            }

            /**
             * <pre>
             * 产品描述
             * </pre>
             *
             * <code>string desc = 2;</code>
             */
            @Override
            public String getDesc() {
                return instance.getDesc();
            }

            /**
             * <pre>
             * 产品描述
             * </pre>
             *
             * <code>string desc = 2;</code>
             */
            @Override
            public ByteString
            getDescBytes() {
                return instance.getDescBytes();
            }

            /**
             * <pre>
             * 产品描述
             * </pre>
             *
             * <code>string desc = 2;</code>
             */
            public PProduct.Builder setDesc(
                    String value) {
                copyOnWrite();
                instance.setDesc(value);
                return this;
            }
            /**
             * <pre>
             * 产品描述
             * </pre>
             *
             * <code>string desc = 2;</code>
             */
            public PProduct.Builder clearDesc() {
                copyOnWrite();
                instance.clearDesc();
                return this;
            }
            /**
             * <pre>
             * 产品描述
             * </pre>
             *
             * <code>string desc = 2;</code>
             */
            public PProduct.Builder setDescBytes(
                    ByteString value) {
                copyOnWrite();
                instance.setDescBytes(value);
                return this;
            }

            /**
             * <code>int32 days = 3;</code>
             */
            @Override
            public int getDays() {
                return instance.getDays();
            }

            /**
             * <code>int32 days = 3;</code>
             */
            public PProduct.Builder setDays(int value) {
                copyOnWrite();
                instance.setDays(value);
                return this;
            }
            /**
             * <code>int32 days = 3;</code>
             */
            public PProduct.Builder clearDays() {
                copyOnWrite();
                instance.clearDays();
                return this;
            }

            /**
             * <pre>
             * 产品当前价格
             * </pre>
             *
             * <code>float current_price = 4;</code>
             */
            @Override
            public float getCurrentPrice() {
                return instance.getCurrentPrice();
            }

            /**
             * <pre>
             * 产品当前价格
             * </pre>
             *
             * <code>float current_price = 4;</code>
             */
            public PProduct.Builder setCurrentPrice(float value) {
                copyOnWrite();
                instance.setCurrentPrice(value);
                return this;
            }
            /**
             * <pre>
             * 产品当前价格
             * </pre>
             *
             * <code>float current_price = 4;</code>
             */
            public PProduct.Builder clearCurrentPrice() {
                copyOnWrite();
                instance.clearCurrentPrice();
                return this;
            }

            /**
             * <pre>
             * 产品原价格
             * </pre>
             *
             * <code>float origin_price = 5;</code>
             */
            @Override
            public float getOriginPrice() {
                return instance.getOriginPrice();
            }

            /**
             * <pre>
             * 产品原价格
             * </pre>
             *
             * <code>float origin_price = 5;</code>
             */
            public PProduct.Builder setOriginPrice(float value) {
                copyOnWrite();
                instance.setOriginPrice(value);
                return this;
            }
            /**
             * <pre>
             * 产品原价格
             * </pre>
             *
             * <code>float origin_price = 5;</code>
             */
            public PProduct.Builder clearOriginPrice() {
                copyOnWrite();
                instance.clearOriginPrice();
                return this;
            }
        }
        @Override
        protected final Object dynamicMethod(
                GeneratedMessageLite.MethodToInvoke method,
                Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    return new PProduct();
                }
                case NEW_BUILDER: {
                    return new PProduct.Builder();
                }
                case BUILD_MESSAGE_INFO: {
                    Object[] objects = new Object[] {
                            "name_",
                            "desc_",
                            "days_",
                            "currentPrice_",
                            "originPrice_",
                    };
                    String info =
                            "\u0000\u0005\u0000\u0000\u0001\u0005\u0005\u0000\u0000\u0000\u0001\u0208" +
                                    "\u0002\u0208\u0003\u0004\u0004\u0001\u0005\u0001";
                    return newMessageInfo(DEFAULT_INSTANCE, info, objects);
                }
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                case GET_PARSER: {
                    Parser<PProduct> parser = PARSER;
                    if (parser == null) {
                        synchronized (PProduct.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser =
                                        new DefaultInstanceBasedParser<PProduct>(
                                                DEFAULT_INSTANCE);
                                PARSER = parser;
                            }
                        }
                    }
                    return parser;
                }
                case GET_MEMOIZED_IS_INITIALIZED: {
                    return (byte) 1;
                }
                case SET_MEMOIZED_IS_INITIALIZED: {
                    return null;
                }
            }
            throw new UnsupportedOperationException();
        }


        private static final PProduct DEFAULT_INSTANCE;
        static {
            DEFAULT_INSTANCE = new PProduct();
            GeneratedMessageLite.registerDefaultInstance(
                    PProduct.class, DEFAULT_INSTANCE);
        }

        public static PProduct getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        private static volatile Parser<PProduct> PARSER;

        public static Parser<PProduct> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }
    }

    public static final int PRODUCTS_FIELD_NUMBER = 1;
    private Internal.ProtobufList<PProduct> products_;

    /**
     * <code>repeated PProduct products = 1;</code>
     */
    @Override
    public List<PProduct> getProductsList() {
        return products_;
    }

    /**
     * <code>repeated PProduct products = 1;</code>
     */
    public List<? extends PProductOrBuilder>
    getProductsOrBuilderList() {
        return products_;
    }
    /**
     * <code>repeated PProduct products = 1;</code>
     */
    @Override
    public int getProductsCount() {
        return products_.size();
    }
    /**
     * <code>repeated PProduct products = 1;</code>
     */
    @Override
    public PProduct getProducts(int index) {
        return products_.get(index);
    }
    /**
     * <code>repeated PProduct products = 1;</code>
     */
    public PProductOrBuilder getProductsOrBuilder(
            int index) {
        return products_.get(index);
    }
    private void ensureProductsIsMutable() {
        Internal.ProtobufList<PProduct> tmp = products_;
        if (!tmp.isModifiable()) {
            products_ =
                    GeneratedMessageLite.mutableCopy(tmp);
        }
    }

    /**
     * <code>repeated PProduct products = 1;</code>
     */
    private void setProducts(
            int index, PProduct value) {
        Objects.requireNonNull(value);
        ensureProductsIsMutable();
        products_.set(index, value);
    }
    /**
     * <code>repeated PProduct products = 1;</code>
     */
    private void setProducts(
            int index, PProduct.Builder builderForValue) {
        ensureProductsIsMutable();
        products_.set(index, builderForValue.build());
    }
    /**
     * <code>repeated PProduct products = 1;</code>
     */
    private void addProducts(PProduct value) {
        Objects.requireNonNull(value);
        ensureProductsIsMutable();
        products_.add(value);
    }
    /**
     * <code>repeated PProduct products = 1;</code>
     */
    private void addProducts(
            int index, PProduct value) {
        Objects.requireNonNull(value);
        ensureProductsIsMutable();
        products_.add(index, value);
    }
    /**
     * <code>repeated PProduct products = 1;</code>
     */
    private void addProducts(
            PProduct.Builder builderForValue) {
        ensureProductsIsMutable();
        products_.add(builderForValue.build());
    }
    /**
     * <code>repeated PProduct products = 1;</code>
     */
    private void addProducts(
            int index, PProduct.Builder builderForValue) {
        ensureProductsIsMutable();
        products_.add(index, builderForValue.build());
    }
    /**
     * <code>repeated PProduct products = 1;</code>
     */
    private void addAllProducts(
            Iterable<? extends PProduct> values) {
        ensureProductsIsMutable();
        AbstractMessageLite.addAll(
                values, products_);
    }
    /**
     * <code>repeated PProduct products = 1;</code>
     */
    private void clearProducts() {
        products_ = emptyProtobufList();
    }
    /**
     * <code>repeated PProduct products = 1;</code>
     */
    private void removeProducts(int index) {
        ensureProductsIsMutable();
        products_.remove(index);
    }

    public static PProducts parseFrom(
            ByteBuffer data)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data);
    }
    public static PProducts parseFrom(
            ByteBuffer data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static PProducts parseFrom(
            ByteString data)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data);
    }
    public static PProducts parseFrom(
            ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static PProducts parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data);
    }
    public static PProducts parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static PProducts parseFrom(InputStream input)
            throws IOException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input);
    }
    public static PProducts parseFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static PProducts parseDelimitedFrom(InputStream input)
            throws IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static PProducts parseDelimitedFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return parseDelimitedFrom(
                DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static PProducts parseFrom(
            CodedInputStream input)
            throws IOException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input);
    }
    public static PProducts parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static PProducts.Builder newBuilder() {
        return (PProducts.Builder) DEFAULT_INSTANCE.createBuilder();
    }
    public static PProducts.Builder newBuilder(PProducts prototype) {
        return (PProducts.Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static final class Builder extends
            GeneratedMessageLite.Builder<
                    PProducts, PProducts.Builder> implements
            PProductsOrBuilder {
        // Construct using PProducts.newBuilder()
        private Builder() {
            super(DEFAULT_INSTANCE);
        }


        /**
         * <code>repeated PProduct products = 1;</code>
         */
        @Override
        public List<PProduct> getProductsList() {
            return Collections.unmodifiableList(
                    instance.getProductsList());
        }
        /**
         * <code>repeated PProduct products = 1;</code>
         */
        @Override
        public int getProductsCount() {
            return instance.getProductsCount();
        }/**
         * <code>repeated PProduct products = 1;</code>
         */
        @Override
        public PProduct getProducts(int index) {
            return instance.getProducts(index);
        }
        /**
         * <code>repeated PProduct products = 1;</code>
         */
        public Builder setProducts(
                int index, PProduct value) {
            copyOnWrite();
            instance.setProducts(index, value);
            return this;
        }
        /**
         * <code>repeated PProduct products = 1;</code>
         */
        public Builder setProducts(
                int index, PProduct.Builder builderForValue) {
            copyOnWrite();
            instance.setProducts(index, builderForValue);
            return this;
        }
        /**
         * <code>repeated PProduct products = 1;</code>
         */
        public Builder addProducts(PProduct value) {
            copyOnWrite();
            instance.addProducts(value);
            return this;
        }
        /**
         * <code>repeated PProduct products = 1;</code>
         */
        public Builder addProducts(
                int index, PProduct value) {
            copyOnWrite();
            instance.addProducts(index, value);
            return this;
        }
        /**
         * <code>repeated PProduct products = 1;</code>
         */
        public Builder addProducts(
                PProduct.Builder builderForValue) {
            copyOnWrite();
            instance.addProducts(builderForValue);
            return this;
        }
        /**
         * <code>repeated PProduct products = 1;</code>
         */
        public Builder addProducts(
                int index, PProduct.Builder builderForValue) {
            copyOnWrite();
            instance.addProducts(index, builderForValue);
            return this;
        }
        /**
         * <code>repeated PProduct products = 1;</code>
         */
        public Builder addAllProducts(
                Iterable<? extends PProduct> values) {
            copyOnWrite();
            instance.addAllProducts(values);
            return this;
        }
        /**
         * <code>repeated PProduct products = 1;</code>
         */
        public Builder clearProducts() {
            copyOnWrite();
            instance.clearProducts();
            return this;
        }
        /**
         * <code>repeated PProduct products = 1;</code>
         */
        public Builder removeProducts(int index) {
            copyOnWrite();
            instance.removeProducts(index);
            return this;
        }
    }
    @Override
    protected final Object dynamicMethod(
            GeneratedMessageLite.MethodToInvoke method,
            Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE: {
                return new PProducts();
            }
            case NEW_BUILDER: {
                return new PProducts.Builder();
            }
            case BUILD_MESSAGE_INFO: {
                Object[] objects = new Object[] {
                        "products_",
                        PProduct.class,
                };
                String info =
                        "\u0000\u0001\u0000\u0000\u0001\u0001\u0001\u0000\u0001\u0000\u0001\u001b";
                return newMessageInfo(DEFAULT_INSTANCE, info, objects);
            }
            case GET_DEFAULT_INSTANCE: {
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                Parser<PProducts> parser = PARSER;
                if (parser == null) {
                    synchronized (PProducts.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser =
                                    new DefaultInstanceBasedParser<PProducts>(
                                            DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            }
            case GET_MEMOIZED_IS_INITIALIZED: {
                return (byte) 1;
            }
            case SET_MEMOIZED_IS_INITIALIZED: {
                return null;
            }
        }
        throw new UnsupportedOperationException();
    }


    private static final PProducts DEFAULT_INSTANCE;
    static {
        DEFAULT_INSTANCE = new PProducts();
        GeneratedMessageLite.registerDefaultInstance(
                PProducts.class, DEFAULT_INSTANCE);
    }

    public static PProducts getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private static volatile Parser<PProducts> PARSER;

    public static Parser<PProducts> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }
}
