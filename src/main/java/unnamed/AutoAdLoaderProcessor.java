/*
 * Annotation processor that reads every element marked with AutoAdLoader and groups the classes by
 * adSource and then by adType, keeping each class's simple name. Elements that are not classes are
 * reported as errors and skipped, and a repeated (adSource, adType) pair aborts processing with an
 * exception. It then builds a single Java source text in a StringBuilder: an import line for each
 * annotated class, a header formatted with packageName, and one section per adSource holding one
 * entry per adType and loader name. It writes that text through the Filer and logs notes before
 * and after the write.
 */
package unnamed;

import com.obraren.app.StringCipher;
import com.obraren.sceneadsdk.processor.annotation.AutoAdLoader;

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
 * AutoAdLoader注解处理器实现
 *
 */
public class AutoAdLoaderProcessor extends BaseAnnotationProcessor {

  public AutoAdLoaderProcessor(Types types, Filer filer, Elements elementUtils, Messager messager) {
    super(types, filer, elementUtils, messager);
  }

  @Override
  public boolean process(Set<? extends TypeElement> set, RoundEnvironment roundEnvironment) {
    // Only elements carrying AutoAdLoader in this round are seen; returning false when there are
    // none leaves the annotation unclaimed and writes nothing.
    Set<? extends Element> adLoaderElements = roundEnvironment.getElementsAnnotatedWith(AutoAdLoader.class);

    if (adLoaderElements.isEmpty()) {
      return false;
    }

    // Maps adSource to (adType to simple class name). Both this map and the import set are hash
    // based, so the order of the emitted sections and imports is unspecified.
    Map<String, Map<Integer, String>> classMap = new HashMap<>();
    Set<String> imports = new HashSet<>();

    for (Element element : adLoaderElements) {
      // An ERROR diagnostic fails the compilation, but the loop continues so that every misplaced
      // annotation is reported in one pass.
      if (element.getKind() != ElementKind.CLASS) {
        messager.printMessage(Diagnostic.Kind.ERROR, String.format(StringCipher.encrypt(""), AutoAdLoader.class.getSimpleName()));
        continue;
      }
      TypeElement typeElement = (TypeElement) element;
      // The qualified name goes to the import set because the map keeps only the simple name.
      imports.add(typeElement.getQualifiedName().toString());
      AutoAdLoader annotation = element.getAnnotation(AutoAdLoader.class);
      String adSource = annotation.adSource();
      int adType = annotation.adType();
      // 一个媒体支持多种广告类型
      Map<Integer, String> adTypeMap = classMap.get(adSource);
      if (adTypeMap == null) {
        adTypeMap = new HashMap<>();
        classMap.put(adSource, adTypeMap);
      }
      // For example, two classes both annotated with the same adSource and adType 3 make the
      // second one throw here, before any file is written.
      if (adTypeMap.containsKey(adType)) {
        throw new IllegalArgumentException(String.format(StringCipher.encrypt(""), AutoAdLoader.class.getSimpleName(), adSource, adType));
      }
      adTypeMap.put(adType, typeElement.getSimpleName().toString());
    }
    // packageName is used both in the formatted header and in the name passed to createSourceFile.
    String packageName = StringCipher.encrypt("");
    StringBuilder builder = new StringBuilder();
    builder.append(StringCipher.encrypt(""))
        .append(StringCipher.encrypt(""))
        .append(StringCipher.encrypt(""))
        .append(StringCipher.encrypt(""))
        .append(StringCipher.encrypt(""))
        .append(StringCipher.encrypt(""))
        .append(StringCipher.encrypt(""))
        .append(StringCipher.encrypt(""));
    for (String qualifiedName : imports) {
      builder.append(String.format(StringCipher.encrypt(""), qualifiedName));
    }
    builder.append(String.format(StringCipher.encrypt(""), packageName))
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

    // Each adSource gets a NOTE diagnostic and one block, and the inner loop adds an entry for
    // each of its adType numbers with its loader class.
    for (Map.Entry<String, Map<Integer, String>> adSourceEntry : classMap.entrySet()) {
      String adSource = adSourceEntry.getKey();
      messager.printMessage(Diagnostic.Kind.NOTE, StringCipher.encrypt("") + adSource);
      Map<Integer, String> adTypeMap = adSourceEntry.getValue();

      builder.append(String.format(StringCipher.encrypt(""), adSource))
          .append(StringCipher.encrypt(""));

      for (Map.Entry<Integer, String> adTypeEntry : adTypeMap.entrySet()) {
        int adType = adTypeEntry.getKey();
        String adLoader = adTypeEntry.getValue();
        builder.append(String.format(StringCipher.encrypt(""), adType))
            .append(String.format(StringCipher.encrypt(""), adLoader))
            .append(StringCipher.encrypt(""))
            .append(StringCipher.encrypt(""));
      }
      builder.append(StringCipher.encrypt(""))
          .append(StringCipher.encrypt(""))
          .append(StringCipher.encrypt(""));
    }

    builder.append(StringCipher.encrypt(""))
        .append(StringCipher.encrypt(""))
        .append(StringCipher.encrypt(""))
        .append(StringCipher.encrypt(""));

    // createSourceFile rejects a name already created in this compilation, so a later round with
    // annotated elements would fail into the catch. Any exception is reported as an ERROR and the
    // annotation is left unclaimed.
    try {
      messager.printMessage(Diagnostic.Kind.NOTE, StringCipher.encrypt(""));
      Writer writer = filer.createSourceFile(StringCipher.encrypt("") + packageName).openWriter();
      writer.write(builder.toString());
      writer.flush();
      writer.close();
      messager.printMessage(Diagnostic.Kind.NOTE, StringCipher.encrypt(""));
    } catch (Exception e) {
      messager.printMessage(Diagnostic.Kind.ERROR, e.getMessage());
      return false;
    }

    // Returning true claims AutoAdLoader so that other processors do not handle it.
    return true;
  }
}
