/*
 * Annotation processor that gathers the classes marked with SceneSdkDoLaunch and writes one
 * generated source file through the Filer. From the first class it climbs to the ancestor that
 * directly extends a decoded target type. The generated text is assembled from decoded templates:
 * first the package and simple name of that ancestor, then the first annotated class, then each
 * remaining class in encounter order. Non-class elements are reported as errors and skipped, and
 * the method returns true only when the file was written.
 */
package unnamed;

import com.obraren.app.StringCipher;
import com.obraren.sceneadsdk.processor.annotation.SceneSdkDoLaunch;

import java.io.Writer;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import javax.annotation.processing.Filer;
import javax.annotation.processing.Messager;
import javax.annotation.processing.RoundEnvironment;
import javax.lang.model.element.Element;
import javax.lang.model.element.ElementKind;
import javax.lang.model.element.PackageElement;
import javax.lang.model.element.TypeElement;
import javax.lang.model.util.Elements;
import javax.lang.model.util.Types;
import javax.tools.Diagnostic;
import javax.tools.JavaFileObject;

/**
 * 组件入口
 */
public class SceneSdkLaunchProcessor extends BaseAnnotationProcessor {

    public SceneSdkLaunchProcessor(Types typeUtils, Filer filer, Elements elementUtils, Messager messager) {
        super(typeUtils, filer, elementUtils, messager);
    }

    @Override
    public boolean process(Set<? extends TypeElement> annotations, RoundEnvironment roundEnv) {
        // Collects every element carrying SceneSdkDoLaunch in this round, whatever its kind; the
        // kind is checked in the loop.
        Set<? extends Element> elements = roundEnv.getElementsAnnotatedWith(SceneSdkDoLaunch.class);

        // With no annotated elements nothing is generated and the method returns false.
        if (elements.size() <= 0) {
            return false;
        }

        String extendsCls = "";
        String packageName = "";

        List<String> targetElements = new ArrayList<>();

        for (Element element : elements) {
            // Only classes are accepted. Any other kind reports an ERROR built from a decoded
            // format and the annotation's simple name, and is left out of the output.
            if (element.getKind() != ElementKind.CLASS) {
                String errorMsg = String.format(StringCipher.decode(""), SceneSdkDoLaunch.class.getSimpleName());
                messager.printMessage(Diagnostic.Kind.ERROR, errorMsg);
                continue;
            }
            TypeElement typeElement = (TypeElement) element;

            // packageName is empty only until the first class is handled, so the superclass search
            // runs once and later classes only add their names.
            if (packageName == null
                    || packageName.equals("")) {

                TypeElement tempApplicationElement = typeElement;
                // 向上查找父类，直到父类为指定的类为止
                while (tempApplicationElement.getSuperclass() != null) {
                    TypeElement superClass = (TypeElement) typeUtils.asElement(tempApplicationElement.getSuperclass());
                    if (StringCipher.decode("").equals(superClass.getQualifiedName().toString())) {
                        break;
                    } else {
                        tempApplicationElement = superClass;
                    }
                }

                PackageElement pkg = elementUtils.getPackageOf(tempApplicationElement);
                packageName = pkg.toString();
                extendsCls = tempApplicationElement.getSimpleName().toString();
            }

            // Qualified names keep encounter order; the first is written by its own templates
            // below and the rest by the loop.
            targetElements.add(typeElement.getQualifiedName().toString());
        }


        String generatedClassName = StringCipher.decode("");
        StringBuilder generateClsContentBuilder = new StringBuilder();

        generateClsContentBuilder.append(StringCipher.decode(""));
        generateClsContentBuilder.append(StringCipher.decode(""));
        generateClsContentBuilder.append(String.format(StringCipher.decode(""), packageName, extendsCls));
        generateClsContentBuilder.append(String.format(StringCipher.decode(""), generatedClassName));
        generateClsContentBuilder.append(String.format(StringCipher.decode(""), extendsCls));

        generateClsContentBuilder.append(StringCipher.decode(""));
        generateClsContentBuilder.append(StringCipher.decode(""));
        generateClsContentBuilder.append(StringCipher.decode(""));
        generateClsContentBuilder.append(StringCipher.decode(""));
        generateClsContentBuilder.append(String.format(StringCipher.decode(""), targetElements.get(0)));
        generateClsContentBuilder.append(String.format(StringCipher.decode(""), extendsCls));
        generateClsContentBuilder.append(String.format(StringCipher.decode(""), extendsCls));

        // Starts at 1 because index 0 was already written; each further class adds one formatted
        // line and two fixed pieces.
        for (int i = 1; i < targetElements.size(); i++) {
            generateClsContentBuilder.append(String.format(StringCipher.decode(""), targetElements.get(i)));
            generateClsContentBuilder.append(StringCipher.decode(""));
            generateClsContentBuilder.append(StringCipher.decode(""));
        }

        generateClsContentBuilder.append(StringCipher.decode(""));
        generateClsContentBuilder.append(StringCipher.decode(""));
        try {
            messager.printMessage(Diagnostic.Kind.NOTE, StringCipher.decode(""));
            // 获得一个写文件流
            JavaFileObject source = filer.createSourceFile(StringCipher.decode("") + generatedClassName);
            Writer writer = source.openWriter();
            writer.write(generateClsContentBuilder.toString());
            writer.flush();
            writer.close();
            messager.printMessage(Diagnostic.Kind.NOTE, StringCipher.decode(""));
            return true;
        } catch (Exception e) {
            messager.printMessage(Diagnostic.Kind.ERROR, e.getMessage());
        }
        return false;
    }
}
