/*
 * Computes one of several class-reflection values for a ClassHolder, with the byte tag choosing
 * which branch of invoke runs. Tags 0 through 7 build value-parameter data, look up declared or
 * inherited members, resolve the class source from metadata, or derive the package name or simple
 * name. Any other tag wraps the holder in a new ClassDataSource. The holder is the only input
 * shared by all branches, and it is read but never reassigned.
 */
package unnamed;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Set;

import kotlin.Metadata;

public final
class ClassDataComputer extends LambdaBase implements DurationProvider {
    public final byte        tag;
    public final ClassHolder holder;

    /**
     * Always selects tag 7, the simple-name branch of invoke.
     */
    public ClassDataComputer(ClassHolder holder, ClassDataSource source) {
        super(0);
        this.tag    = 7;
        this.holder = holder;
    }

    public ClassDataComputer(ClassHolder holder, byte tag) {
        super(0);
        this.tag    = tag;
        this.holder = holder;
    }

    @Override
    public final Object invoke() {
        byte        tag       = this.tag;
        MemberKind  declared  = MemberKind.DECLARED;
        MemberKind  inherited = MemberKind.INHERITED;
        int         noKind    = -1;
        Object      result    = null;
        ClassHolder holder    = this.holder;
        switch (tag) {
            // Wraps every entry of the holder as ValueParameterData and keeps the entries'
            // iteration order.
            case 0: {
                Iterable  entries  = (Iterable) holder.getEntries();
                ArrayList list     = new ArrayList(CollectionUtils2.collectionSizeOrDefault(entries, 10));
                Iterator  iterator = entries.iterator();
                while (iterator.hasNext()) {
                    Object entry = iterator.next();
                    Object data  = new ValueParameterData(holder, (ConfigOptions) entry);
                    list.add(data);
                }
                return list;
            }
            // Tags 1 and 2 look up declared members, keyed by the container's fully qualified name
            // or by the class id. Tags 4 and 5 do the same lookups for inherited members.
            case 1:
                return holder.findMembers(holder.getDescriptor().getContainer().getFqName(), declared);
            case 2: {
                ClassIdentifier classId = holder.getDescriptor().getClassId();
                // getClass() acts as a null check, so a missing class id throws
                // NullPointerException before the lookup.
                classId.getClass();
                return holder.findMembers(classId, declared);
            }
            // Resolves the class's source. A Metadata-annotated class whose request has metadata
            // goes through the class finder; anything else goes through ProtocolNames.findSource.
            // A non-null source is returned directly.
            case 3: {
                int               flags        = ClassHolder.flags;
                SearchRequest     request      = holder.getClassInfo();
                Class             javaClass    = holder.javaClass;
                ClassDataSource   dataSource   = (ClassDataSource) holder.data.getValue();
                ValueSupplier     computer     = dataSource.computer;
                PropertyRef       property     = ClassDataHolder.properties[0];
                // Invoking the data source's computer yields the header holder, whose data
                // supplies the name resolver and the finder; getClass() rejects a null header.
                Object            header       = computer.invoke();
                header.getClass();
                ClassHeaderHolder headerHolder = (ClassHeaderHolder) header;
                StateHolder       classData    = headerHolder.data;
                NameResolver      nameResolver = (NameResolver) classData.nameResolver;
                ConfigSource      source;
                if (request.hasMetadata && javaClass.isAnnotationPresent(Metadata.class)) {
                    ClassFinder finder     = (ClassFinder) classData.finder;
                    Set         defaultSet = ClassFinder.DEFAULT_SET;
                    source = finder.findClass(request, null);
                }
                else {
                    source = ProtocolNames.findSource(nameResolver, request);
                }
                // When no source is found, a synthetic class is always built from the header,
                // while any other class is checked against the kind in its Kotlin class header.
                if (source == null) {
                    if (javaClass.isSynthetic()) {
                        result = ClassHolder.buildFromHeader(request, headerHolder);
                    }
                    else {
                        KotlinClassInfo classInfo = EffectUtils.getKotlinClass(javaClass);
                        ClassKind       kind      = classInfo != null ? (ClassKind) classInfo.header.kind : null;

                        // A class with no Kotlin header or kind maps to -1. Switch-map values 1 to
                        // 4 build from the header, 5 reports an unknown class, -1 and 6 report an
                        // unresolved class, and any other value is treated as unreachable. After a
                        // report, result stays null if reportUnexpected returns.
                        switch (kind != null ? ClassKindSwitchMap.$SwitchMap$unnamed$ClassKind[kind.ordinal()] : noKind) {
                            case -1:
                            case 6:
                                ByteTag.reportUnexpected(javaClass, " (kind = ", "Unresolved class: ", kind);
                                break;
                            case 1:
                            case 2:
                            case 3:
                            case 4:
                                result = ClassHolder.buildFromHeader(request, headerHolder);
                                break;
                            case 5:
                                ByteTag.reportUnexpected(javaClass, " (kind = ", "Unknown class: ", kind);
                                break;
                            default:
                                Failures.unreachable();
                                break;
                        }
                    }
                }
                else {
                    result = source;
                }
                return result;
            }
            case 4:
                return holder.findMembers(holder.getDescriptor().getContainer().getFqName(), inherited);
            case 5: {
                ClassIdentifier classId = holder.getDescriptor().getClassId();
                classId.getClass();
                return holder.findMembers(classId, inherited);
            }
            case 6:
                // Anonymous classes and classes whose request has metadata yield null; any other
                // class returns its request's package name.
                if (! holder.javaClass.isAnonymousClass()) {
                    SearchRequest request = holder.getClassInfo();
                    if (! request.hasMetadata) {
                        result = request.getPackageInfo().getName();
                    }
                }
                return result;
            case 7: {
                Class<?> javaClass = holder.javaClass;
                // Anonymous classes yield null. Without metadata, the name comes from the class id
                // instead of from reflection.
                if (! javaClass.isAnonymousClass()) {
                    SearchRequest request = holder.getClassInfo();
                    if (request.hasMetadata) {
                        // Local classes: strip the enclosing member's name prefix
                        String simpleName = javaClass.getSimpleName();
                        result = simpleName;
                        Method enclosingMethod = javaClass.getEnclosingMethod();
                        if (enclosingMethod != null) {
                            // substringAfter falls back to the whole name when the delimiter is
                            // absent. So inside a method named run, the name run$Local becomes
                            // Local, and a plain Local stays Local.
                            result = StringUtils2.substringAfter(simpleName, enclosingMethod.getName() + "$", simpleName);
                        }
                        else {
                            Constructor enclosingConstructor = javaClass.getEnclosingConstructor();
                            if (enclosingConstructor != null) {
                                result = StringUtils2.substringAfter(simpleName, enclosingConstructor.getName() + "$", simpleName);
                            }
                            else {
                                // For a class with no enclosing member, everything after the first
                                // dollar sign is kept, so Outer$Inner becomes Inner. With no
                                // dollar sign, the simple name is used unchanged.
                                int index = StringUtils2.indexOf(simpleName, '$', 0, 6);
                                if (index != -1) {
                                    result = simpleName.substring(index + 1, simpleName.length());
                                }
                            }
                        }
                    }
                    else {
                        result = request.getClassId().getClassName();
                        result.getClass();
                    }
                }
                return result;
            }
            // Any tag value outside 0 to 7 builds a fresh ClassDataSource over the holder.
            default:
                return new ClassDataSource(holder);
            }
        }

}
