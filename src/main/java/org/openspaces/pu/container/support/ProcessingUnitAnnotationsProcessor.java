/*
 * Hooks into a Spring context's lifecycle. Spring hands it the context, passes every bean through
 * postProcessBeforeInitialization for injection, and then either the refresh event or a later
 * space mode change leads to becomePrimary. The primary flag and the containers list are shared by
 * becomePrimary, the two provider methods and destroy, which all synchronize on this object, so
 * containers are started at most once per processor and are stopped together on close. The
 * reflection helpers at the end find annotated methods, pick one, and call it, turning checked
 * reflection failures into unchecked ones.
 */
package org.openspaces.pu.container.support;

import com.mileren.cluster.activeelection.ClusterMember;
import com.mileren.cluster.activeelection.ISpaceModeListener;
import com.mileren.cluster.activeelection.SpaceMode;
import com.torvelio.core.IJSpace;

import java.lang.annotation.Annotation;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.openspaces.core.GigaSpace;
import org.openspaces.core.context.GigaSpaceContext;
import org.openspaces.core.space.mode.PostPrimary;
import org.openspaces.events.DynamicEventTemplate;
import org.openspaces.events.EventDriven;
import org.openspaces.events.EventTemplate;
import org.openspaces.events.TransactionalEvent;
import org.openspaces.events.adapter.SpaceDataEvent;
import org.openspaces.events.polling.Polling;
import org.openspaces.events.polling.ReceiveHandler;
import org.openspaces.events.polling.SimplePollingEventListenerContainer;
import org.openspaces.events.polling.receive.ReceiveOperationHandler;
import org.openspaces.pu.service.ServiceDetails;
import org.openspaces.pu.service.ServiceDetailsProvider;
import org.openspaces.pu.service.ServiceMonitorsProvider;
import org.springframework.beans.BeansException;
import org.springframework.beans.factory.DisposableBean;
import org.springframework.beans.factory.config.BeanPostProcessor;
import org.springframework.context.ApplicationContext;
import org.springframework.context.ApplicationContextAware;
import org.springframework.context.ApplicationListener;
import org.springframework.context.event.ContextRefreshedEvent;
import org.springframework.core.annotation.AnnotationUtils;
import org.springframework.transaction.PlatformTransactionManager;
import org.springframework.util.ReflectionUtils;

/**
 * Serves the annotations of the beans of a processing unit: injects {@link GigaSpaceContext}
 * fields and methods; once the context is refreshed, or, where its embedded space is a backup of
 * a cluster, once that becomes primary, calls the {@link PostPrimary} methods and starts a polling
 * container for each {@link EventDriven} {@link Polling} bean, whose monitors and details it tells;
 * stops the containers when the context closes.
 */
public class ProcessingUnitAnnotationsProcessor implements BeanPostProcessor, ApplicationContextAware,
        ApplicationListener<ContextRefreshedEvent>, DisposableBean, ServiceMonitorsProvider, ServiceDetailsProvider, ISpaceModeListener {

    /**
     * Spring sets this before the processor handles any bean; gigaSpace and becomePrimary look
     * beans up through it.
     */
    private ApplicationContext applicationContext;
    /**
     * Becomes true on the first becomePrimary call or on destroy and is never reset, so every
     * later becomePrimary returns at once.
     */
    private boolean primary;
    /**
     * Containers in start order; only startPollingContainer adds to it, under becomePrimary's
     * lock, and destroy empties it.
     */
    private final List<SimplePollingEventListenerContainer> containers = new ArrayList<SimplePollingEventListenerContainer>();

    @Override
    public void setApplicationContext(ApplicationContext applicationContext) {
        this.applicationContext = applicationContext;
    }

    @Override
    public Object postProcessBeforeInitialization(final Object bean, String beanName) throws BeansException {
        // doWithFields also walks superclass fields; only fields carrying GigaSpaceContext are
        // set, even private ones, and this happens before the bean's init methods run.
        ReflectionUtils.doWithFields(bean.getClass(), field -> {
            GigaSpaceContext context = field.getAnnotation(GigaSpaceContext.class);
            if (context != null) {
                ReflectionUtils.makeAccessible(field);
                // An empty name takes the single GigaSpace bean by type, which fails when there
                // are none or several; a given name takes the bean of that name. A failure here
                // fails the creation of this bean.
                field.set(bean, gigaSpace(context.name()));
            }
        });
        // Each annotated method gets the resolved GigaSpace as its only argument; a method with
        // other parameters makes Method.invoke throw IllegalArgumentException, which invoke does
        // not catch.
        for (Method method : annotatedMethods(bean.getClass(), GigaSpaceContext.class)) {
            invoke(method, bean, gigaSpace(method.getAnnotation(GigaSpaceContext.class).name()));
        }
        // The same instance goes back to Spring, not a wrapper.
        return bean;
    }

    /**
     * A processing unit whose embedded space is a cluster member's backup starts its primary
     * beans and event containers once the space becomes primary.
     */
    @Override
    public void onApplicationEvent(ContextRefreshedEvent event) {
        // A child context's refresh event also reaches listeners in its parent; events from any
        // context but this one are ignored.
        if (event.getApplicationContext() != applicationContext)
            return;
        // Each space bean that is a cluster member gets this object as its mode listener. When the
        // mode that addListener returns is not PRIMARY, the method returns right there, leaving
        // the start to afterSpaceModeChange, and space beans later in the loop are not visited.
        // With no space beans, or none that is a member, becomePrimary runs at once.
        for (IJSpace space : applicationContext.getBeansOfType(IJSpace.class).values()) {
            ClusterMember member = ClusterMember.get(space.getName());
            if (member != null && member.addListener(this) != SpaceMode.PRIMARY)
                return;
        }
        becomePrimary();
    }

    public void beforeSpaceModeChange(SpaceMode newMode) {
    }

    public void afterSpaceModeChange(SpaceMode newMode) {
        // Only a change to PRIMARY counts. A later change away from it stops nothing, and a second
        // change to it starts nothing because of the primary flag.
        if (newMode == SpaceMode.PRIMARY)
            becomePrimary();
    }

    /** Calls the @PostPrimary methods and starts the polling containers, once. */
    private synchronized void becomePrimary() {
        if (primary)
            return;
        // Set before any bean is touched, so a call that re-enters from a PostPrimary method, or a
        // mode change on another thread that waits for the lock, returns without starting anything
        // twice.
        primary = true;
        // Two passes over the same names: every PostPrimary method of every singleton runs before
        // the first container starts. Non-singleton names are skipped, so no new prototype
        // instances are created here.
        String[] names = applicationContext.getBeanDefinitionNames();
        for (String name : names) {
            if (!applicationContext.isSingleton(name))
                continue;
            Object bean = applicationContext.getBean(name);
            for (Method method : annotatedMethods(bean.getClass(), PostPrimary.class))
                invoke(method, bean);
        }
        for (String name : names) {
            if (!applicationContext.isSingleton(name))
                continue;
            Object bean = applicationContext.getBean(name);
            Class<?> type = bean.getClass();
            // findAnnotation also searches superclasses and interfaces. A bean needs both Polling
            // and EventDriven; Polling alone starts nothing.
            Polling polling = AnnotationUtils.findAnnotation(type, Polling.class);
            if (polling != null && AnnotationUtils.findAnnotation(type, EventDriven.class) != null)
                startPollingContainer(name, bean, polling);
        }
    }

    /**
     * The container takes the bean's name, and its space, receive timeout and consumer count come
     * from the bean's Polling annotation.
     */
    private void startPollingContainer(String name, final Object bean, Polling polling) {
        SimplePollingEventListenerContainer container = new SimplePollingEventListenerContainer();
        container.setBeanName(name);
        container.setGigaSpace(gigaSpace(polling.gigaSpace()));
        container.setReceiveTimeout(polling.receiveTimeout());
        container.setConcurrentConsumers(polling.concurrentConsumers());

        // A SpaceDataEvent method is required: without one this throws IllegalStateException, for
        // example "No @SpaceDataEvent method in com.example.OrderHandler", and no container is
        // added. Each received object is passed to it as the only argument.
        final Method listener = single(bean, SpaceDataEvent.class, true);
        container.setEventListener(data -> invoke(listener, bean, data));
        // A DynamicEventTemplate method takes precedence over EventTemplate. The dynamic one is
        // called each time the container calls the supplier, while an EventTemplate method is
        // called once, here. With neither, the template is null.
        final Method dynamicTemplate = single(bean, DynamicEventTemplate.class, false);
        if (dynamicTemplate != null) {
            container.setDynamicTemplate(() -> invoke(dynamicTemplate, bean));
        } else {
            Method template = single(bean, EventTemplate.class, false);
            container.setTemplate(template == null ? null : invoke(template, bean));
        }
        // The result of the ReceiveHandler method is cast to ReceiveOperationHandler, so a method
        // that returns anything else fails with ClassCastException.
        Method receiveHandler = single(bean, ReceiveHandler.class, false);
        if (receiveHandler != null)
            container.setReceiveOperationHandler((ReceiveOperationHandler) invoke(receiveHandler, bean));

        // A transactional bean needs exactly one PlatformTransactionManager bean in the context,
        // because getBean by type fails on none or on several.
        TransactionalEvent transactional = AnnotationUtils.findAnnotation(bean.getClass(), TransactionalEvent.class);
        if (transactional != null) {
            container.setTransactionManager(applicationContext.getBean(PlatformTransactionManager.class));
            container.setTransactionTimeout(transactional.timeout());
        }
        // The container is added before start, so destroy also stops a container whose start
        // threw.
        containers.add(container);
        container.start();
    }

    /** The monitors of the polling containers started. */
    @Override
    public synchronized Object[] getServicesMonitors() {
        // Empty until becomePrimary has run, and again after destroy; the order follows start
        // order.
        return containers.stream().map(SimplePollingEventListenerContainer::getServiceMonitors).toArray();
    }

    /** The details of the polling containers started. */
    @Override
    public synchronized ServiceDetails[] getServicesDetails() {
        return containers.stream().map(SimplePollingEventListenerContainer::getServiceDetails).toArray(ServiceDetails[]::new);
    }

    @Override
    public synchronized void destroy() {
        primary = true; // so a later switch to primary starts nothing on the closed context
        // Containers stop in start order and the list is emptied, so both providers report nothing
        // afterwards.
        for (SimplePollingEventListenerContainer container : containers)
            container.stop();
        containers.clear();
    }

    private GigaSpace gigaSpace(String name) {
        return name == null || name.isEmpty()
                ? applicationContext.getBean(GigaSpace.class)
                : applicationContext.getBean(name, GigaSpace.class);
    }

    private static List<Method> annotatedMethods(Class<?> type, final Class<? extends Annotation> annotation) {
        List<Method> methods = new ArrayList<Method>();
        // getUniqueDeclaredMethods covers superclasses and interfaces and keeps one entry per
        // overridden method; the order is whatever reflection returns.
        for (Method method : ReflectionUtils.getUniqueDeclaredMethods(type, method -> method.isAnnotationPresent(annotation)))
            methods.add(method);
        return methods;
    }

    /**
     * With several matching methods, the first in reflection order is used. An optional method
     * that is absent yields null.
     */
    private static Method single(Object bean, Class<? extends Annotation> annotation, boolean required) {
        List<Method> methods = annotatedMethods(bean.getClass(), annotation);
        if (methods.isEmpty() && required)
            throw new IllegalStateException("No @" + annotation.getSimpleName() + " method in " + bean.getClass().getName());
        return methods.isEmpty() ? null : methods.get(0);
    }

    /** Calls the method; an exception it throws is passed on unchecked. */
    private static Object invoke(Method method, Object bean, Object... args) {
        // Lets private and package-private methods be called.
        ReflectionUtils.makeAccessible(method);
        try {
            return method.invoke(bean, args);
        } catch (InvocationTargetException e) {
            // A RuntimeException or Error from the method is rethrown unchanged, and a checked one
            // is wrapped in UndeclaredThrowableException. rethrowRuntimeException always throws,
            // so the null is never returned.
            ReflectionUtils.rethrowRuntimeException(e.getTargetException());
            return null;
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }
}
