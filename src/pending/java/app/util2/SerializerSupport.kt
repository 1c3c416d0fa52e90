/*
 * Collects static helpers for reflection, serialization, RxJava subscription and keyset reading,
 * plus an abstract base whose toString delegates to describe(). createPropertyAccessor turns a
 * property's mapped JVM signature into a Caller: it picks a method, an inline-class underlying
 * getter or a field, and hands fields to createFieldAccessor. Both rely on getDefaultValue for
 * bound receivers and on isNullable for setter flags. classIdOf and visitAnnotationArguments
 * convert runtime classes and annotation values into class ids for an ArgumentVisitor, recursing
 * into nested annotations. The three subscribe*FromCallable methods share one pattern: call a
 * Callable source synchronously and route its mapped result or failure to an observer.
 */
package app.util2

import annotationsets.AnnotationEntry
import annotationsets.AnnotationSet

import annotationvisitors.ArgumentVisitor

import builtins.BuiltinTypeChecks
import builtins.StandardFqNames

import calls.BoundFieldGetter
import calls.BoundFieldSetter
import calls.BoundInstanceMethodCaller
import calls.BoundJvmStaticFieldGetter
import calls.BoundJvmStaticFieldSetter
import calls.BoundJvmStaticMethodCaller
import calls.BoundStaticMethodCaller
import calls.BoundUnderlyingGetterCaller
import calls.Caller
import calls.FieldCaller
import calls.FieldGetter
import calls.FieldSetter
import calls.MethodCaller
import calls.ThrowingCaller
import calls.UnderlyingGetterCaller

import classmapping.JavaToKotlinMap

import classowners.OwnerTypes

import collectionutil.ArrayHelpers
import collectionutil.IterableHelpers
import collectionutil.SizeHelpers

import com.google.crypto.tink.proto.Keyset

import constants.ClassLiteral

import descriptorbase.AnnotatedBase

import descriptorext.DescriptorExtensions

import descriptorimpl.NamedDeclarationBase
import descriptorimpl.SourcedDeclarationBase
import descriptorimpl.ValueParameterImpl

import descriptors.ClassCategory
import descriptors.ClassDecl
import descriptors.FunctionDecl
import descriptors.VisibilityKinds

import descriptorutil.DescriptorKinds
import descriptorutil.InlineClassChecks

import deserialized.DeserializedPropertyDecl

import enumsupport.EnumOrdinals

import errors.ManifestException

import io.reactivex.CompletableSource
import io.reactivex.MaybeSource
import io.reactivex.Observer
import io.reactivex.SingleSource
import io.reactivex.functions.Function

import java.io.ByteArrayOutputStream
import java.io.IOException
import java.lang.reflect.Field
import java.lang.reflect.Modifier
import java.security.GeneralSecurityException
import java.util.concurrent.Callable

import javascopes.JavaStaticScope

import jvmprimitives.JvmPrimitive

import jvmsig.JvmProtoChecks

import keysets.JsonKeysetSource
import keysets.KeysetWrapper

import names.ClassIdentifier
import names.QualifiedName
import names.SimpleName

import org.json.JSONException
import org.json.JSONObject

import protoext.ExtendableMessageBase
import protoext.ExtensionField

import reflectapi.ClassRef
import reflectapi.PropertyRef
import reflectapi.ReflectHelpers

import reflectconstants.ConstantValueTypes

import reflectids.ReflectClassIds

import reflectimpl.DeclarationContainer
import reflectimpl.JavaFieldPropertySignature
import reflectimpl.JavaMethodPropertySignature
import reflectimpl.KnownAnnotationNames
import reflectimpl.KotlinPropertySignature
import reflectimpl.MappedPropertySignature
import reflectimpl.PropertyAccessor
import reflectimpl.ReflectionFailure
import reflectimpl.SignatureMapper

import rxadapters.ToObservableObserver

import rxchecks.NullChecks

import rxdisposables.NoOpDisposable

import rxobservers.CompletableListener

import serialapi.ValueSerializer

import serialdesc.BuiltDescriptor
import serial.descriptor.DescriptorBuilder
import serialdesc.ElementDescriptor
import serialdesc.PrimitiveCategory
import serialdesc.StructureKinds

import serialimpl.ArrayElementSerializer
import serialimpl.BuiltinSerializers
import serialimpl.KeyedMapSerializer
import serialimpl.ListElementSerializer
import serialimpl.NullableWrapper
import serialimpl.PrimitiveDescriptorImpl
import serialimpl.TextSerializer

import serialkinds.SerialCategory

import storage.LazyThunk

import textutil.BlankChecks
import textutil.IndentTrimmer

import types.TypeChecks
import types.TypeRef

/**
 * Subclasses supply describe(), which becomes their toString text.
 */
abstract class SerializerSupport {
    @JvmField
    val variant: Int = 6

    override fun toString(): String {
        return when (variant) {
            6 -> describe()
            else -> super.toString()
        }
    }

    abstract fun describe(): String

    companion object {
        /**
         * Returns false without touching the observer when source is not a Callable, so the caller
         * can fall back to a normal subscription. Otherwise the Callable runs synchronously on the
         * calling thread and true is returned.
         */
        @JvmStatic
        fun subscribeSingleFromCallable(source: Any?, mapper: Function<Any?,*>, s: io.reactivex.Observer<Any>): Boolean {
            if (source !is Callable<*>) {
                return false
            }

            val c = source
            val ss: SingleSource<*>?

            try {
                // A null result means there is no value: the observer is completed and the mapper
                // is never called. A non-null result must map to a non-null SingleSource, or
                // requireNonNull throws into the catch below.
                val result = c.call()
                if (result != null) {
                    val mapperResult = mapper.apply(result)
                    NullChecks.requireNonNull(mapperResult, "The mapper returned a null SingleSource")
                    ss = mapperResult as SingleSource<*>

                } else {
                    ss = null
                }
            } catch (ex: Throwable) {
                // Any throwable from call, mapper or the null check reaches the observer as an
                // error, and true is still returned because the source was handled here.
                com.bumptech.glide.f.L(ex)
                NoOpDisposable.error(ex, s)
                return true
            }

            // subscribe runs outside the try, so an exception thrown while subscribing propagates
            // to the caller rather than reaching the observer.
            if (ss == null) {
                NoOpDisposable.complete(s)
            } else {
                ss.subscribe(ToObservableObserver(s, 1))
            }

            return true
        }

        /**
         * Throws ManifestException, with the message formatted around value, when condition is
         * false. The two-argument require calls with a trailing lambda further down don't match
         * this signature. They resolve to Kotlin's standard require, which throws
         * IllegalArgumentException.
         */
        @JvmStatic
        fun require(value: Any?, message: String, condition: Boolean) {
            if (!condition) {
                throw ManifestException(ReflectHelpers.formatCheckMessage(message, value), 9)
            }
        }

        /**
         * Pairs the array's element class with its element serializer; nothing is validated here.
         */
        @JvmStatic
        fun createContextualSerializer(kClass: ClassRef, elementSerializer: ValueSerializer): ArrayElementSerializer {
            return ArrayElementSerializer(kClass, elementSerializer)
        }

        @JvmStatic
        fun createListSerializer(element: ValueSerializer): ListElementSerializer {
            return ListElementSerializer(element, 0)
        }

        /**
         * Only the second serializer comes from the caller; the first is TextSerializer.instance
         * on every call.
         */
        @JvmStatic
        fun createCollectionSerializer(element: ValueSerializer): KeyedMapSerializer {
            val serializer = TextSerializer.instance
            return KeyedMapSerializer(serializer, element, 1)
        }

        /**
         * Rejects blank names first. It then scans every built-in serializer and throws
         * IllegalArgumentException when one already uses the same serial name, so a new primitive
         * descriptor cannot reuse a built-in's name. The scan runs on each call, before any
         * descriptor is created.
         */
        @JvmStatic
        fun createPrimitiveDescriptor(serialName: String, kind: PrimitiveCategory): PrimitiveDescriptorImpl {
            require(!BlankChecks.isBlank(serialName)) {
                "Blank serial names are prohibited"
            }

            BuiltinSerializers.all.values.forEach {
                val serializer = it as ValueSerializer
                if (serialName == serializer.descriptor.serialName()) {
                    // trimIndent strips the shared leading whitespace of the three message lines
                    // so the text reads flush left.
                    throw IllegalArgumentException(
                        IndentTrimmer.trimIndent(
                            "\n                The name of serial descriptor should uniquely identify associated serializer." +
                                "\n                For serial name $serialName there already exists ${serializer::class.g()}." +
                                "\n                Please refer to SerialDescriptor documentation for additional information.\n            "
                        )
                    )
                }
            }
            return PrimitiveDescriptorImpl(serialName, kind)
        }

        /**
         * Chooses how a reflected property's getter (isGetter true) or setter is invoked. The
         * choice depends on the JVM signature mapped from its descriptor and on whether the
         * property is bound to a receiver. Bound callers get their receiver from getDefaultValue
         * at creation, while unbound ones take it at call time.
         */
        @JvmStatic
        fun createPropertyAccessor(property: PropertyAccessor, isGetter: Boolean): Caller<*> {
            // Properties whose signature matches the local-property pattern get a caller that
            // throws when used; no signature mapping happens for them.
            if (DeclarationContainer.localPropertyPattern.matches(property.property().signature)) {
                return ThrowingCaller.instance
            }
            val signature = SignatureMapper.mapPropertySignature(property.property().descriptor())
            val accessor: Caller<*>
            when (signature) {
                is KotlinPropertySignature -> {
                    val proto = signature.proto
                    // Bit 4 marks a stored getter signature, bit 8 a stored setter signature
                    val methodSignature = if (isGetter) {
                        if ((proto.bitField and 4) == 4) proto.getter else null
                    } else {
                        if ((proto.bitField and 8) == 8) proto.setter else null
                    }
                    // The accessor is looked up in the property's container by the name and
                    // descriptor strings that the proto's indices point to in the name table. A
                    // cleared bit leaves method null.
                    val method = if (methodSignature != null) {
                        property.property().container.findMethodBySignature(
                            signature.nameTable.getString(methodSignature.nameIndex),
                            signature.nameTable.getString(methodSignature.descIndex)
                        )
                    } else {
                        null
                    }
                    // Without an accessor method, an exposed underlying property of an inline
                    // class is read through the inline class's underlying getter. Anything else
                    // falls back to the backing Java field, and finding neither throws
                    // ReflectionFailure.
                    accessor = if (method == null) {
                        if (InlineClassChecks.isUnderlyingProperty(property.property().descriptor()) &&
                            property.property().descriptor().visibility == VisibilityKinds.exposed
                        ) {
                            val inlineClass =
                                ReflectHelpers.inlineClassOf(property.property().descriptor().containingDeclaration)
                                    ?: throw ReflectionFailure(
                                        "Underlying property of inline class ${property.property()} should have a field"
                                    )
                            val underlyingGetter =
                                ReflectHelpers.underlyingGetterOf(inlineClass, property.property().descriptor())

                            if (property.isBound()) {
                                BoundUnderlyingGetterCaller(
                                    underlyingGetter,
                                    getDefaultValue(property)
                                )
                            } else {
                                val ownerType = OwnerTypes.ownerOf(underlyingGetter.declaringClass)
                                UnderlyingGetterCaller(underlyingGetter, ownerType)
                            }
                        } else {
                            // javaField is lazy; reading value here forces it, and a null field
                            // means there is no storage to fall back on.
                            val javaField = (property.property().javaField as Lazy<*>).value as Field?
                                ?: throw ReflectionFailure(
                                    "No accessors or field is found for property ${property.property()}"
                                )

                            createFieldAccessor(property, isGetter, javaField)
                        }
                    } else if (!Modifier.isStatic(method.modifiers)) {
                        if (property.isBound()) {
                            BoundInstanceMethodCaller(
                                method,
                                getDefaultValue(property)
                            )
                        } else {
                            MethodCaller(method, 0)
                        }
                    } else if (property.property().descriptor().annotations.hasAnnotation(KnownAnnotationNames.staticMarker)) {
                        if (property.isBound()) {
                            BoundJvmStaticMethodCaller(method)
                        } else {
                            MethodCaller(method, 1)
                        }
                    } else {
                        if (property.isBound()) {
                            BoundStaticMethodCaller(
                                method,
                                getDefaultValue(property)
                            )
                        } else {
                            MethodCaller(method, 2)
                        }
                    }
                }

                is JavaFieldPropertySignature -> {
                    // Java fields go through the same field path as Kotlin properties that have no
                    // accessor method.
                    accessor = createFieldAccessor(
                        property,
                        isGetter, signature.field
                    )
                }

                is JavaMethodPropertySignature -> {
                    // A Java method property always supplies its getter; asking for a missing
                    // setter throws ReflectionFailure.
                    val method = if (isGetter) {
                        signature.getter
                    } else {
                        signature.setter
                            ?: throw ReflectionFailure(
                                "No source found for setter of Java method property: ${signature.getter}"
                            )
                    }
                    accessor = if (property.isBound()) {
                        BoundInstanceMethodCaller(
                            method,
                            getDefaultValue(property)
                        )
                    } else {
                        MethodCaller(
                            method,
                            0
                        )
                    }
                }

                is MappedPropertySignature -> {
                    // A missing setter signature throws, and the chosen signature must also
                    // resolve to a method in the container by its member name and descriptor.
                    val mappedMethod = if (isGetter) {
                        signature.getterSignature
                    } else {
                        signature.setterSignature
                            ?: throw ReflectionFailure("No setter found for property ${property.property()}")
                    }
                    val memberSignature = mappedMethod.memberSignature
                    val method = property.property().container.findMethodBySignature(memberSignature.name, memberSignature.desc)
                        ?: throw ReflectionFailure("No accessor found for property ${property.property()}")

                    // This branch returns its caller directly instead of falling through to
                    // wrapCaller at the end.
                    return if (Modifier.isStatic(method.modifiers)) {
                        if (property.isBound()) {
                            BoundInstanceMethodCaller(
                                method,
                                getDefaultValue(property)
                            )
                        } else {
                            MethodCaller(
                                method,
                                0
                            )
                        }
                    } else {
                        if (property.isBound()) {
                            BoundInstanceMethodCaller(
                                method,
                                getDefaultValue(property)
                            )
                        } else {
                            MethodCaller(method, 0)
                        }
                    }
                }

                else -> {
                    throw ManifestException(6)
                }
            }
            // Every caller built in the Kotlin, Java field and Java method branches is wrapped
            // here together with the property's descriptor.
            return ReflectHelpers.wrapCaller(
                accessor,
                property.descriptor(),
                false
            )
        }

        /**
         * Builds a class-structured descriptor. builderAction runs first against a fresh
         * DescriptorBuilder, and only afterwards is the element count read from elementNames, so
         * elements added in the action are counted. For example, an action adding two elements
         * gives a count of 2. typeParameters is copied into a list.
         */
        @JvmStatic
        fun buildSerialDescriptor(serialName: String, vararg typeParameters: ElementDescriptor, builderAction: Function1<DescriptorBuilder, kotlin.Unit>): BuiltDescriptor {
            require(!BlankChecks.isBlank(serialName)) {
                "Blank serial names are prohibited"
            }

            val sdBuilder = DescriptorBuilder(serialName)
            builderAction.invoke(sdBuilder)

            return BuiltDescriptor(
                serialName,
                StructureKinds.classStructure,
                sdBuilder.elementNames.size,
                ArrayHelpers.toList(typeParameters),
                sdBuilder
            )
        }

        /**
         * Follows the same build order as buildSerialDescriptor but accepts any kind except class
         * structure. That kind is rejected so class descriptors come only from the other builder.
         */
        @JvmStatic
        fun buildSerialDescriptorWithKind(serialName: String, kind: SerialCategory, vararg typeParameters: ElementDescriptor, builder: Function1<DescriptorBuilder, kotlin.Unit>): BuiltDescriptor {
            require(!BlankChecks.isBlank(serialName)) {
                "Blank serial names are prohibited"
            }

            require(kind != StructureKinds.classStructure) {
                "For StructureKind.CLASS please use 'buildClassSerialDescriptor' instead"
            }

            val sdBuilder = DescriptorBuilder(serialName)
            builder(sdBuilder)

            return BuiltDescriptor(
                serialName,
                kind,
                sdBuilder.elementNames.size,
                ArrayHelpers.toList(typeParameters),
                sdBuilder
            )
        }

        /**
         * Passes an empty builder action, so the result carries kind and type parameters but zero
         * elements.
         */
        @JvmStatic
        fun createSerialDescriptor(
            serialName: String,
            kind: SerialCategory,
            vararg typeParameters: ElementDescriptor
        ): BuiltDescriptor {

            return buildSerialDescriptorWithKind(
                serialName,
                kind,
                * typeParameters
            ) {}
        }

        /**
         * Peels array layers off jClass while counting them, then names the innermost type; the
         * count becomes the literal's array dimension. Plain int gives the int type name with 0.
         * void gives the void name with the counted depth.
         */
        @JvmStatic
        fun classIdOf(jClass: Class<*>): ClassLiteral {
            var jClass = jClass
            var arrayDimensions = 0
            while (jClass.isArray) {
                ++arrayDimensions
                val componentType = jClass.componentType
                jClass = componentType
            }
            if (jClass.isPrimitive) {
                return if (jClass == Void.TYPE) {
                    val void = ClassIdentifier.topLevel(StandardFqNames.voidName.toSafe())
                    ClassLiteral(void, arrayDimensions)

                } else {
                    val primitiveType = JvmPrimitive.forName(jClass.name).primitiveType
                    if (arrayDimensions > 0) {
                        // The innermost array level is absorbed into the primitive array type:
                        // int[][] counts 2, then yields the int array type with dimension 1.
                        val array = ClassIdentifier.topLevel((primitiveType.arrayTypeName as Lazy<*>).value as QualifiedName)
                        ClassLiteral(array, arrayDimensions - 1)
                    } else {
                        val class_id = ClassIdentifier.topLevel((primitiveType.typeName as Lazy<*>).value as QualifiedName)
                        ClassLiteral(class_id, arrayDimensions)
                    }
                }
            } else {
                // For non-primitive classes the counted depth is kept as is; an array of some
                // class gives that class's id with dimension 1.
                val class_id = ReflectClassIds.classIdOf(jClass)
                val fqName = class_id.asFqName()
                // Java classes with a Kotlin counterpart are reported under the Kotlin class id
                val mapped = JavaToKotlinMap.javaToKotlin.get(fqName.toUnsafe()) as ClassIdentifier?
                return ClassLiteral(mapped ?: class_id, arrayDimensions)
            }
        }

        /**
         * Builds a field getter or setter. A static field that is not forced onto the instance
         * path gets JvmStatic callers when the descriptor carries the static marker, otherwise
         * plain static FieldGetter/FieldSetter. All other cases use instance field callers, bound
         * to the receiver from getDefaultValue when the property is bound.
         */
        @JvmStatic
        fun createFieldAccessor(property: PropertyAccessor, isGetter: Boolean, field: Field): FieldCaller<*> {
            val descriptor = property.property().descriptor()
            val container = descriptor.containingDeclaration
            // A companion's field goes through the instance path unless the companion sits in an
            // interface or annotation class and the property was not moved out of it
            val instanceOnly = DescriptorKinds.isCompanion(container) && run {
                val outer = container.containingDeclaration
                !DescriptorKinds.isKind(outer, ClassCategory.INTERFACE) &&
                    !DescriptorKinds.isKind(outer, ClassCategory.ANNOTATION_CLASS) ||
                    descriptor is DeserializedPropertyDecl && JvmProtoChecks.isMovedToOuter(descriptor.proto)
            }

            // instanceOnly overrides the static modifier: a static field of such a companion
            // property still gets the instance callers at the end.
            if (!instanceOnly && Modifier.isStatic(field.modifiers)) {
                if (property.property().descriptor().annotations.hasAnnotation(KnownAnnotationNames.staticMarker)) {
                    if (isGetter) {
                        return if (property.isBound()) {
                            BoundJvmStaticFieldGetter(
                                field,
                                false
                            )
                        } else {
                            FieldGetter(
                                field,
                                true,
                                1
                            )
                        }
                    }
                    if (property.isBound()) {
                        val nullable = isNullable(
                            property
                        )
                        return BoundJvmStaticFieldSetter(field, (nullable), false)
                    }
                    val nullable = isNullable(
                        property
                    )
                    return FieldSetter(
                        field,
                        (nullable),
                        true,
                        1
                    )
                }
                // Static fields without the marker get the same caller whether or not the property
                // is bound.
                if (isGetter) {
                    return FieldGetter(
                        field,
                        false,
                        2
                    )
                }
                val nullable = isNullable(
                    property
                )
                return FieldSetter(
                    field,
                    (nullable),
                    false,
                    2
                )
            }

            return if (isGetter) {
                if (property.isBound()) {
                    BoundFieldGetter(
                        field,
                        getDefaultValue(property)
                    )
                } else {
                    FieldGetter(field, true, 0)
                }
            } else if (property.isBound()) {
                // Setters take isNullable's flag; the bound setter also captures the receiver
                // once, when it is created.
                val nullable = isNullable(property)
                val receiver = getDefaultValue(property)
                BoundFieldSetter(
                    field,
                    (nullable),
                    (receiver)
                )
            } else {
                val nullable = isNullable(property)
                FieldSetter(
                    field,
                    (nullable),
                    true,
                    0
                )
            }
        }

        /**
         * Returns true exactly when TypeChecks.allowsNull reports that the property's type does
         * not allow null. Every setter built in createFieldAccessor takes this value as its second
         * argument.
         */
        @JvmStatic
        fun isNullable(property: PropertyAccessor): Boolean {
            return !TypeChecks.allowsNull(property.property().descriptor().type)
        }

        /**
         * Returns a factor relating a w by h area to an sw by sh area, chosen by the ordinal
         * derived from scaleType. For example, w=100, h=50, sw=200, sh=200 gives 2.0 and 4.0, so
         * ordinal 0 returns 4.0 and ordinal 1 returns 2.0. Division is in double, so a zero w or h
         * yields infinity or NaN instead of an exception. Other ordinals throw ManifestException.
         */
        @JvmStatic
        fun computeScale(w: Int, h: Int, sw: Int, sh: Int, scaleType: Int): Double {
            // Scale factors that map a w*h area onto an sw*sh area
            val scaleX2 = sw / w.toDouble()
            val scaleY2 = sh / h.toDouble()
            return when (EnumOrdinals.ordinalOf(scaleType)) {
                0 ->
                    // Larger factor: covers the whole sw*sh area
                    Math.max(scaleX2, scaleY2)

                1 ->
                    // Smaller factor: fits entirely inside sw*sh
                    Math.min(scaleX2, scaleY2)

                else -> throw ManifestException(6)
            }
        }

        /**
         * Rebuilds value parameters for a new owner, pairing each new type with the old parameter
         * at the same position. Index, annotations, name, default flag, both modifiers and source
         * are copied; owner and type are replaced. A vararg element type is recomputed from the
         * new type using the built-ins of the new owner's module, and non-vararg parameters get
         * null there.
         */
        @JvmStatic
        fun copyValueParameters(newValueParameterTypes: List<*>, oldValueParameters: Collection<*>, newOwnerForDefaultImpl: FunctionDecl): ArrayList<ValueParameterImpl> {
            val pairs = IterableHelpers.zip(newValueParameterTypes as Iterable<*>, oldValueParameters as Iterable<*>)

            // Capacity falls back to 10 when the size of pairs isn't known up front.
            val capacity = SizeHelpers.sizeOrDefault(pairs, 10)
            val destination = ArrayList<ValueParameterImpl>(capacity)

            // The cast to ArrayList throws unless the zip helper returned one; parameters are
            // appended in that order.
            for (pair in pairs as ArrayList<Pair<*, *>>) {
                val type = pair.first as TypeRef
                val oldParameter = pair.second as ValueParameterImpl
                val index = oldParameter.index
                val annotations = (oldParameter as AnnotatedBase).annotations
                val name = (oldParameter as NamedDeclarationBase).name
                val declaresDefault = oldParameter.declaresDefault()
                val varargElementType = if (oldParameter.varargElementType != null) {
                    DescriptorExtensions.moduleOf(newOwnerForDefaultImpl).builtIns().arrayElementTypeOf(type)
                } else {
                    null
                }
                val sourceElement = (oldParameter as SourcedDeclarationBase).source
                val firstModifier = oldParameter.firstModifier
                val secondModifier = oldParameter.secondModifier

                val value = ValueParameterImpl(
                    (newOwnerForDefaultImpl),
                    null,
                    index,
                    annotations,
                    (name),
                    (type),
                    declaresDefault,
                    firstModifier,
                    secondModifier,
                    (varargElementType),
                    (sourceElement)
                )

                destination.add(value)
            }

            return destination
        }

        /**
         * Linear scan returning the first entry whose fqName equals the given name, or null when
         * none matches or the set is empty.
         */
        @JvmStatic
        fun findAnnotation(with: AnnotationSet, fqName: QualifiedName): AnnotationEntry? {
            return (with as Iterable<*>).firstOrNull { (it as AnnotationEntry).fqName() == (fqName) } as AnnotationEntry?
        }

        /**
         * Returns the property's bound receiver after ReflectHelpers adjusts it for the
         * descriptor. The bound callers in createPropertyAccessor and createFieldAccessor use this
         * as the receiver fixed at creation.
         */
        @JvmStatic
        fun getDefaultValue(property: PropertyAccessor): Any? {
            val propertyImpl = property.property()
            val descriptor = propertyImpl.descriptor()
            return ReflectHelpers.adjustBoundReceiver(
                propertyImpl.boundReceiver,
                descriptor
            )
        }

        /**
         * Returns null, not a default value, when the extension isn't set on holder.
         */
        @JvmStatic
        fun getExtension(holder: ExtendableMessageBase, extension: ExtensionField): Any? {
            return if (holder.hasExtension(extension)) holder.getExtension(extension) else null
        }

        /**
         * Reads one element of a repeated extension, converted through fromStoredValue. A
         * non-repeated extension throws IllegalArgumentException, and an absent extension counts
         * as zero stored values. An index at or past the stored count returns null; with two
         * stored values, index 3 gives null. A negative index passes the size check and ends in
         * IndexOutOfBoundsException.
         */
        @JvmStatic
        fun getRepeatedExtension(holder: ExtendableMessageBase, extension: ExtensionField, index: Int): Any? {
            holder.verifyExtension(extension)
            val fieldSet = holder.extensionFields
            val descriptor = extension.info
            if (!descriptor.repeated) {
                throw IllegalArgumentException("getRepeatedField() can only be called on repeated fields.")
            }
            val fields = fieldSet.fieldMap
            val current = fields.get(descriptor)
            return if (index < (if (current == null) 0 else (current as List<*>).size)) {
                holder.verifyExtension(extension)
                if (!descriptor.repeated) {
                    throw IllegalArgumentException("getRepeatedField() can only be called on repeated fields.")
                }
                val stored = fields.get(descriptor) ?: throw IndexOutOfBoundsException()
                extension.fromStoredValue((stored as List<*>)[index])
            } else {
                null
            }
        }

        /**
         * Wraps only serializers whose descriptor rejects null, so an already-nullable serializer
         * comes back unchanged rather than wrapped twice.
         */
        @JvmStatic
        fun nullable(descriptor: ValueSerializer): ValueSerializer {
            return if (descriptor.descriptor.acceptsNull()) descriptor else NullableWrapper(
                descriptor
            )
        }

        /**
         * Walks up the class hierarchy. It skips Any and every supertype that is neither a class
         * nor an enum class, then takes the first remaining one. It returns that class's static
         * scope if it is a JavaStaticScope, otherwise repeats from that class. Returns null once a
         * class has no such supertype.
         */
        @JvmStatic
        fun findSuperClassDescriptor(classDescriptor: ClassDecl): JavaStaticScope? {
            var superClass: ClassDecl? = null
            val iterator = classDescriptor.defaultType().typeConstructor().supertypes().iterator()

            while (iterator.hasNext()) {
                val supertype = iterator.next() as TypeRef
                if (BuiltinTypeChecks.isAnyType(supertype)) continue

                val superDescriptor = supertype.typeConstructor().declaration()
                if (!DescriptorKinds.isKind(superDescriptor, ClassCategory.CLASS) &&
                    !DescriptorKinds.isKind(superDescriptor, ClassCategory.ENUM_CLASS)
                ) continue

                superClass = superDescriptor as ClassDecl
                break
            }
            if (superClass == null) return null
            return (superClass.staticScope() as? JavaStaticScope) ?: findSuperClassDescriptor(superClass)
        }

        /**
         * The property reference is ignored; the result is whatever the thunk produces.
         */
        @JvmStatic
        fun invokeThunk(thunk: LazyThunk, p: PropertyRef): Any? = thunk.invoke()

        /**
         * Uses the set's own findAnnotation member, not the companion helper above.
         */
        @JvmStatic
        fun hasAnnotation(with: AnnotationSet, fqName: QualifiedName): Boolean {
            return with.findAnnotation(fqName) != null
        }

        /**
         * Reports every declared member value of a runtime annotation to visitor, then calls
         * visitEnd once. Values are dispatched by runtime class: class literals, constant types,
         * enum entries, nested annotations and arrays of these. Any other value throws
         * UnsupportedOperationException. A null visitor returned by visitAnnotation or visitArray
         * skips that value.
         */
        @JvmStatic
        fun visitAnnotationArguments(visitor: ArgumentVisitor, annotation: Annotation, annotationClass: Class<*>) {
            val members = annotationClass.declaredMethods

            for (member in members) {
                // Members that throw IllegalAccessException are skipped, while a null return fails
                // the non-null assertion.
                val value = try {
                    member.invoke(annotation)!!
                } catch (e: IllegalAccessException) {
                    continue
                }
                val property = SimpleName.identifier(member.name)

                val valueClass: Class<*> = value.javaClass

                // Class values become class literals through classIdOf, so an int[] value is
                // reported as the int array type with dimension 0.
                if (valueClass == Class::class.java) {
                    val classId = classIdOf(value as Class<*>)
                    visitor.visitClassLiteral(property, classId)
                } else if (valueClass in ConstantValueTypes.classes) {
                    visitor.visit(property, value)
                } else if (Enum::class.java.isAssignableFrom(valueClass)) {
                    // Enum entries with bodies are subclasses; their enclosing class is the enum itself
                    val enumClass = if (!valueClass.isEnum) valueClass.enclosingClass else valueClass
                    val enumClassId = ReflectClassIds.classIdOf(enumClass!!)
                    val enumEntryName = SimpleName.identifier((value as Enum<*>).name)

                    visitor.visitEnum(property, enumClassId, enumEntryName)
                } else if (Annotation::class.java.isAssignableFrom(valueClass)) {
                    // A runtime annotation instance's class implements the annotation interface,
                    // and that single interface is taken as the nested annotation type. The
                    // non-null assertion fails when there isn't exactly one.
                    val interfaces = valueClass.interfaces
                    val nestedClass = (ArrayHelpers.singleOrNull(interfaces) as Class<*>?)!!

                    val annotationClassId = ReflectClassIds.classIdOf(nestedClass)
                    val annotationArgumentVisitor =
                        visitor.visitAnnotation(annotationClassId, property)

                    if (annotationArgumentVisitor != null) {
                        visitAnnotationArguments(
                            annotationArgumentVisitor,
                            value as Annotation,
                            nestedClass
                        )
                    }
                } else if (valueClass.isArray) {
                    val arrayArgumentVisitor = visitor.visitArray(property)

                    if (arrayArgumentVisitor != null) {
                        val componentType = valueClass.componentType

                        when {

                            // Arrays are split by component type; every entry of an enum array
                            // shares the component's class id.
                            componentType.isEnum -> {
                                val enumClassId = ReflectClassIds.classIdOf(componentType)

                                for (enumEntry in value as Array<*>) {
                                    arrayArgumentVisitor.visitEnum(
                                        enumClassId,
                                        SimpleName.identifier((enumEntry as Enum<*>).name)
                                    )
                                }
                            }

                            componentType == Class::class.java -> {
                                for (kClass in value as Array<*>) {
                                    arrayArgumentVisitor.visitClassLiteral(
                                        classIdOf(
                                            kClass as Class<*>
                                        )
                                    )
                                }
                            }

                            // Each element of an annotation array gets its own nested visitor, all
                            // created with the component type's class id.
                            Annotation::class.java.isAssignableFrom(componentType) -> {
                                for (a in value as Array<*>) {
                                    val nestedAnnotationVisitor =
                                        arrayArgumentVisitor.visitAnnotation(
                                            ReflectClassIds.classIdOf(componentType)
                                        )

                                    if (nestedAnnotationVisitor != null) {
                                        visitAnnotationArguments(nestedAnnotationVisitor, a as Annotation, componentType)
                                    }
                                }
                            }

                            else -> {
                                for (o in value as Array<*>) {
                                    arrayArgumentVisitor.visit(o)
                                }
                            }
                        }

                        // visitEnd is called on the array visitor only when visitArray returned
                        // one.
                        arrayArgumentVisitor.visitEnd()
                    }
                } else {
                    throw UnsupportedOperationException("Unsupported annotation argument value ($valueClass): $value")
                }
            }

            visitor.visitEnd()
        }

        /**
         * Reads the whole source stream in chunks of up to 1024 bytes, for example reads of 1024,
         * 1024 and 452 for 2500 bytes, until read returns -1. It then decodes the bytes with the
         * source's charset and parses the JSON into a keyset. JSON errors surface as IOException.
         * A null keyset, or one whose key count is zero or less, throws GeneralSecurityException
         * before any wrapper is built.
         */
        @JvmStatic
        fun readKeyset(reader: JsonKeysetSource): KeysetWrapper {
            var keyset: Keyset? = null

            try {
                val input = reader.input
                val stream = ByteArrayOutputStream()
                val buffer = ByteArray(1024)
                while (true) {
                    val read = input.read(buffer)
                    if (read == -1) {
                        break
                    }
                    stream.write(buffer, 0, read)
                }
                val s = String(stream.toByteArray(), JsonKeysetSource.charset)
                val jsonObject = JSONObject(s)
                keyset = JsonKeysetSource.parseKeyset(jsonObject)
            } catch (e: JSONException) {
                throw IOException(e)
            }

            if (keyset == null || keyset.keyCount <= 0) {
                throw GeneralSecurityException("empty keyset")
            }
            return KeysetWrapper(keyset)
        }

        /**
         * Follows the same flow as subscribeSingleFromCallable but signals the listener directly.
         * On failure and on a null result, onSubscribe with the no-op disposable comes before
         * onError or onComplete, matching the RxJava observer protocol. A mapped source is
         * subscribed with the listener itself, without an adapter.
         */
        @JvmStatic
        fun subscribeCompletableFromCallable(source: Any?, mapper: Function<Any?,*>, s: CompletableListener): Boolean {
            val empty = NoOpDisposable.INSTANCE
            if (source !is Callable<*>) {
                return false
            }
            val c = source
            val cs: CompletableSource?
                try {
                    val result = c.call()
                    if (result != null) {
                        val mapperResult = mapper.apply(result)

                        NullChecks.requireNonNull(mapperResult, "The mapper returned a null CompletableSource")

                        cs = mapperResult as CompletableSource
                    } else {
                        cs = null
                    }
                } catch (ex: Throwable) {
                    com.bumptech.glide.f.L(ex)
                    s.onSubscribe(empty)
                    s.onError(ex)
                    return true
                }
            if (cs == null) {
                s.onSubscribe(empty)
                s.onComplete()
            } else {
                (cs as CompletableSource).subscribe(s)
            }
            return true
        }

        /**
         * Follows the same flow as the Single variant; only the expected source type, the
         * null-check message and the adapter's second argument differ.
         */
        @JvmStatic
        fun subscribeMaybeFromCallable(source: Any?, mapper: Function<Any?, *>, s: io.reactivex.Observer<Any>): Boolean {
            if (source !is Callable<*>) {
                return false
            }

            val c = source
            val ms: MaybeSource<*>?

            try {
                val result = c.call()
                if (result != null) {
                    val mapperResult = mapper.apply(result)
                    NullChecks.requireNonNull(mapperResult, "The mapper returned a null MaybeSource")
                    ms = mapperResult as MaybeSource<*>

                } else {
                    ms = null
                }
            } catch (ex: Throwable) {
                com.bumptech.glide.f.L(ex)
                NoOpDisposable.error(ex, s)
                return true
            }

            if (ms == null) {
                NoOpDisposable.complete(s)
            } else {
                ms.subscribe(ToObservableObserver(s, 0))
            }

            return true
        }
    }
}
