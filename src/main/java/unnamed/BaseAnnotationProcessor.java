/*
 * Abstract base for annotation handlers: the constructor stores the type, element, file-writing
 * and message utilities that subclasses use when implementing process for each round's annotations
 * and round environment.
 */
package unnamed;

import java.util.Set;

import javax.annotation.processing.Filer;
import javax.annotation.processing.Messager;
import javax.annotation.processing.RoundEnvironment;
import javax.lang.model.element.TypeElement;
import javax.lang.model.util.Elements;
import javax.lang.model.util.Types;

public abstract class BaseAnnotationProcessor {

    Types typeUtils;
    Filer filer;
    Elements elementUtils;
    Messager messager;

    /**
     * The four helpers are stored exactly as passed, with no null checks.
     */
    public BaseAnnotationProcessor(Types typeUtils, Filer filer,
        Elements elementUtils, Messager messager) {
        super();
        this.typeUtils = typeUtils;
        this.filer = filer;
        this.elementUtils = elementUtils;
        this.messager = messager;
    }

    /**
     * 处理注解
     */
    public abstract boolean process(Set<? extends TypeElement> annotations,
        RoundEnvironment roundEnv);

}
