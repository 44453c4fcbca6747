/*
 * Groups string constants into two nested interfaces, three labels and eight texts, each computed
 * once by passing a literal through StringCipher.encrypt when its interface is first initialized.
 */
package unnamed;

import com.obraren.app.StringCipher;

public interface AdKeys {
    interface AdLabels {
        String labelOne = StringCipher.encrypt("");
        String labelTwo = StringCipher.encrypt("");
        String labelThree = StringCipher.encrypt("");
    }

    interface AdTexts {
        String textOne = StringCipher.encrypt("");
        String textTwo = StringCipher.encrypt("");
        String textThree = StringCipher.encrypt("");
        String textFour = StringCipher.encrypt("");
        String textFive = StringCipher.encrypt("");
        String textSix = StringCipher.encrypt("");
        String textSeven = StringCipher.encrypt("");
        String textEight = StringCipher.encrypt("");
    }
}
