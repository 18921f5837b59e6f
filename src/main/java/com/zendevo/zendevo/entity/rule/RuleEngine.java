package com.zendevo.zendevo.entity.rule;

import java.util.ArrayList;
import java.util.List;
import java.io.Serializable;

/**
 * An automation rule of the user's IoT devices: its triggers, its actions and its state.
 */
public class RuleEngine implements Serializable {
  private String id;
  private String name;
  private List<Trigger> triggers = new ArrayList<>();
  private List<Action> actions = new ArrayList<>();
  private boolean parallel;
  private State state;

  public String getId() {
    return id;
  }

  public void setId(String id) {
    this.id = id;
  }

  public String getName() {
    return name;
  }

  public void setName(String name) {
    this.name = name;
  }

  public List<Trigger> getTriggers() {
    return triggers;
  }

  /**
   * Adds a trigger to the rule.
   */
  public void addTrigger(Trigger trigger) {
    triggers.add(trigger);
  }

  public List<Action> getActions() {
    return actions;
  }

  /**
   * Adds an action to the rule.
   */
  public void addAction(Action action) {
    actions.add(action);
  }

  public void setParallel(boolean parallel) {
    this.parallel = parallel;
  }

  public State getState() {
    return state;
  }

  public void setState(State state) {
    this.state = state;
  }
}
