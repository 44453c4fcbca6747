/*
 * Collects the classes marked with AutoComponentAdLoader in a processing round and writes one
 * generated Java source file for each distinct adSource value through the Filer. process groups
 * the marked classes into a map from adSource to a map from adType to the class's simple name, and
 * rejects a repeated adSource and adType pair. It then passes each group, together with the
 * qualified names of all marked classes, to writeAdLoaderSource. That method builds the source
 * text in a StringBuilder from fixed fragments returned by StringCipher.encrypt, with adSource
 * feeding both the class name and the package name.
 */
package unnamed;

import com.obraren.app.StringCipher;
import com.obraren.sceneadsdk.processor.annotation.AutoComponentAdLoader;

import java.io.Writer;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import javax.annotation.processing.Filer;
import javax.annotation.processing.Messager;
import javax.annotation.processing.RoundEnvironment;
import javax.lang.model.element.Element;
import javax.lang.model.element.ElementKind;
import javax.lang.model.element.TypeElement;
import javax.lang.model.util.Elements;
import javax.lang.model.util.Types;
import javax.tools.Diagnostic;

/**
 * 广告加载Processor
 */
public class AdLoaderAnnotationProcessor extends BaseAnnotationProcessor {

    /**
     * Hands the compiler utilities to the base class, which is where the filer and messager used
     * below come from.
     */
    public AdLoaderAnnotationProcessor(Types types, Filer filer, Elements elements, Messager messager) {
        super(types, filer, elements, messager);
    }

    /**
     * Returns true once the file has been written and closed. If creating or writing it throws,
     * the exception message is reported as a compiler ERROR and the method returns false.
     */
    private boolean writeAdLoaderSource(String adSource, Map<Integer, String> map, Set<String> importSet) {

        // The class name places adSource unchanged between two fragments, while the package name
        // uses its lowercase form, so adSource values that differ only in case share one package.
        String adLoaderClass = StringCipher.encrypt("") + adSource + StringCipher.encrypt("");
        StringBuilder sb = new StringBuilder();
        String packageName = StringCipher.encrypt("") + adSource.toLowerCase() + StringCipher.encrypt("");
        sb.append(StringCipher.encrypt("")).append(packageName).append(StringCipher.encrypt(""))
                .append(StringCipher.encrypt(""))
                .append(StringCipher.encrypt(""))
                .append(StringCipher.encrypt(""))
                .append(StringCipher.encrypt(""))
                .append(StringCipher.encrypt(""))
                .append(StringCipher.encrypt(""))
                .append(StringCipher.encrypt(""));

        // Every marked class's qualified name is emitted here, including classes that belong to
        // other adSource groups, in HashSet iteration order, so the order of the lines is not
        // fixed.
        for (String str : importSet) {
            sb.append(String.format(StringCipher.encrypt(""), str));
        }

        sb.append(String.format(StringCipher.encrypt(""), adLoaderClass))
                .append(StringCipher.encrypt(""))
                .append(StringCipher.encrypt(""))
                .append(StringCipher.encrypt(""))
                .append(StringCipher.encrypt(""))
                .append(StringCipher.encrypt(""))
                .append(StringCipher.encrypt(""))
                .append(StringCipher.encrypt(""))
                .append(StringCipher.encrypt(""))
                .append(StringCipher.encrypt(""))
                .append(StringCipher.encrypt(""))
                .append(StringCipher.encrypt(""));

        messager.printMessage(Diagnostic.Kind.NOTE, StringCipher.encrypt("") + adSource);

        sb
                .append(String.format(StringCipher.encrypt(""), adSource))
                .append(StringCipher.encrypt(""));

        // Emits one block per adType in HashMap order, and the block names the implementing class
        // by its simple name only. That name resolves through the qualified names emitted earlier.
        for (Map.Entry<Integer, String> entry : map.entrySet()) {
            int adType = entry.getKey();
            String adLoaderImpl = entry.getValue();
            sb
                    .append(String.format(StringCipher.encrypt(""), adType))
                    .append(String.format(StringCipher.encrypt(""), adLoaderImpl))
                    .append(StringCipher.encrypt(""))
                    .append(StringCipher.encrypt(""));
        }
        sb
                .append(StringCipher.encrypt(""))
                .append(StringCipher.encrypt(""))
                .append(StringCipher.encrypt(""))
                .append(StringCipher.encrypt(""))
                .append(StringCipher.encrypt(""))
                .append(StringCipher.encrypt(""))
                .append(StringCipher.encrypt(""));

        // write to file
        try {
            messager.printMessage(Diagnostic.Kind.NOTE, StringCipher.encrypt("") + adLoaderClass + StringCipher.encrypt(""));
            // The Filer name is the package name, a separator fragment and the class name. The
            // Filer refuses to create the same type name twice in one compilation, and that
            // failure ends up in the catch branch.
            Writer writer = filer.createSourceFile(packageName + StringCipher.encrypt("") + adLoaderClass).openWriter();
            writer.write(sb.toString());
            writer.flush();
            writer.close();
            messager.printMessage(Diagnostic.Kind.NOTE, StringCipher.encrypt("") + adLoaderClass + StringCipher.encrypt(""));
            return true;
        } catch (Exception e) {
            messager.printMessage(Diagnostic.Kind.ERROR, e.getMessage());
            return false;
        }
    }

    @Override
    public boolean process(Set<? extends TypeElement> set, RoundEnvironment roundEnvironment) {
        // Returns false when no element in this round carries the annotation, so nothing is
        // generated.
        Set<? extends Element> elements = roundEnvironment.getElementsAnnotatedWith(AutoComponentAdLoader.class);
        if (elements.isEmpty()) {
            return false;
        }

        // Maps each adSource to its own map from adType to the simple name of the class that
        // handles it.
        Map<String, Map<Integer, String>> adSourceList = new HashMap<>();
        // 带注解类的完全类名
        Set<String> adConfigClassList = new HashSet<>();

        for (Element element : elements) {
            // Any element that is not a class, such as an interface or a method, is reported as an
            // ERROR and left out of the grouping.
            if (element.getKind() != ElementKind.CLASS) {
                messager.printMessage(Diagnostic.Kind.ERROR,
                        String.format(StringCipher.encrypt(""),
                                AutoComponentAdLoader.class.getSimpleName()));
                continue;
            }

            TypeElement adClass = (TypeElement) element;
            // The qualified name is recorded before the duplicate check, so it is in the set even
            // for a class that goes on to trigger the exception below.
            adConfigClassList.add(adClass.getQualifiedName().toString());

            AutoComponentAdLoader annotation = element.getAnnotation(AutoComponentAdLoader.class);
            String adPlatform = annotation.adSource();
            int adType = annotation.adType();

            Map<Integer, String> adTypeList = adSourceList.get(adPlatform);
            if (adTypeList == null) {
                adTypeList = new HashMap<>();
                adSourceList.put(adPlatform, adTypeList);
            }

            // A second class with the same adSource and adType throws here and ends this call
            // before any file is written, because writing only starts after the loop.
            if (adTypeList.containsKey(adType)) {
                throw new IllegalArgumentException(String.format(StringCipher.encrypt(""),
                        AutoComponentAdLoader.class.getSimpleName(), adPlatform, adType));
            }
            adTypeList.put(adType, adClass.getSimpleName().toString());
        }

        // The non-short-circuit |= still attempts every group after a success. For example, if the
        // first group fails and the second succeeds, the result is true.
        boolean result = false;
        for (Map.Entry<String, Map<Integer, String>> entry : adSourceList.entrySet()) {
            result |= writeAdLoaderSource(entry.getKey(), entry.getValue(), adConfigClassList);
        }

        return result;
    }

}
