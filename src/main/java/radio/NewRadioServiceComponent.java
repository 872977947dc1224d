package radio;

import com.welmeren.common.service.NewRadioService;

/**
 * Injects the radio service; built by RadioServiceComponent.
 */
public interface NewRadioServiceComponent {
    void inject(NewRadioService radioService);
}
